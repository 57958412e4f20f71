/*
 * Handles the result of a WeChat bind attempt for the red envelope rain fragment and reports how
 * the authorization went. onChanged wraps the value in a join point, reads its own
 * @WechatBindTrace annotation and calls aroundBind. For a desc of end, aroundBind measures the
 * time since a start time kept on the WechatBindAspect, sets a result code and reports it through
 * LoginReporter. It then calls handleWechatBind to update the view model and show a toast. The
 * aspect holds the type, click flag, start time, duration and result, so a start call has to
 * record them before an end call reads them.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.util.Log
import androidx.lifecycle.Observer
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.helper.ToastHelper
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory
import unnamed.LoginReporter
import unnamed.SpHelper
import unnamed.WechatBindAspect
import unnamed.WechatBindTrace

/**
 * 微信绑定回调
 */
internal class WechatBindObserver(private val fragment: RedEnvelopRainFragment) : Observer<Any?> {
    @WechatBindTrace(desc = "end")
    override fun onChanged(it: Any?) {
        // The value may be null or of any type; it becomes the only join point argument, which
        // aroundBind reads as args[0].
        val joinPoint = Factory.makeJP(methodSignature, this, this, it)
        val aspect = WechatBindAspect.aspectOf()
        val proceedingJoinPoint = joinPoint as ProceedingJoinPoint
        var annotation = cachedAnnotation
        if (annotation == null) {
            // Any::class.java is java.lang.Object, matching the onChanged(Any?) parameter. A
            // renamed method or a changed parameter type makes this lookup throw
            // NoSuchMethodException.
            annotation = WechatBindObserver::class.java
                .getDeclaredMethod("onChanged", Any::class.java)
                .getAnnotation(WechatBindTrace::class.java)
            cachedAnnotation = annotation
        }
        aroundBind(this, it, joinPoint, aspect, proceedingJoinPoint, annotation as WechatBindTrace?)
    }

    companion object {
        /**
         * Assigned only in initJoinPoints and shared by all instances.
         */
        private var methodSignature: JoinPoint.StaticPart? = null
        private var cachedAnnotation: Annotation? = null

        private fun handleWechatBind(
            observer: WechatBindObserver,
            it: Any?,
            joinPoint: JoinPoint
        ) {
            // Any value that is not a WechatBean, null included, counts as a failed bind.
            if (it is WechatBean) {
                // Fields are set on the objects currently held by redInfo and firstEnterInfo. If
                // either value is null, its update is skipped.
                observer.fragment.mViewModel.apply {
                    val redInfoBean = redInfo.value
                    firstEnterInfo.value.let { bean ->
                        bean?.isWx = true
                    }
                    redInfoBean?.let { bean ->
                        bean.user_name = it.nickname
                    }
                    redInfoBean?.let { bean ->
                        bean.user_pic = it.headimgurl
                    }
                }
                // Withdraw type 1 is stored in SpHelper and then selected in the view model, so
                // the stored preference and the selection agree.
                SpHelper.put("red_sign_withdraw_type", 1)
                ToastHelper.showToast("微信绑定成功")
                observer.fragment.mViewModel.selectWithdrawType(1)

            } else {
                ToastHelper.showToast("绑定失败，请稍后再试！")
            }
        }

        // Reports the authorization result before the observer body runs
        private fun aroundBind(
            observer: WechatBindObserver,
            it: Any?,
            joinPoint: JoinPoint,
            aspect: WechatBindAspect,
            proceedingJoinPoint: ProceedingJoinPoint,
            trace: WechatBindTrace?
        ) {
            // The branch follows the annotation's desc, and onChanged carries end. A null
            // annotation matches neither branch and goes straight to handleWechatBind.
            if (trace?.desc == "start") {
                val args = proceedingJoinPoint.args
                if (args != null && args.size == 1) {
                    // Arg 2 with isZf false, or arg 1 with isWx false, starts a timed, clicked
                    // attempt of type 1 or 0. Anything else is reported at once as already bound,
                    // with result 2 and isClick 0; a null bean falls here too. For example, arg 1
                    // with isWx true gives type 0.
                    if (args[0] == 2 && WechatBindAspect.getBean(aspect)?.isZf == false) {
                        WechatBindAspect.setType(aspect, 1)
                        WechatBindAspect.setIsClick(aspect, 1)
                        WechatBindAspect.setStartTime(aspect, System.currentTimeMillis())
                    } else if (args[0] == 1 && WechatBindAspect.getBean(aspect)?.isWx == false) {
                        WechatBindAspect.setType(aspect, 0)
                        WechatBindAspect.setIsClick(aspect, 1)
                        WechatBindAspect.setStartTime(aspect, System.currentTimeMillis())
                    } else {
                        WechatBindAspect.setType(aspect, if (args[0] == 2) 1 else 0)
                        WechatBindAspect.setIsClick(aspect, 0)
                        WechatBindAspect.setResult(aspect, 2)
                        LoginReporter.report(
                            "redpacket-rain-login",
                            WechatBindAspect.getResult(aspect).toString(),
                            WechatBindAspect.getDuration(aspect).toString(),
                            WechatBindAspect.getIsClick(aspect).toString(),
                            WechatBindAspect.getType(aspect).toString()
                        )
                        Log.e("result_report", "提前已经绑定--结果")
                        Log.e("result_report", "authorize_is_click:" + WechatBindAspect.getIsClick(aspect))
                        Log.e("result_report", "authorize_result:" + WechatBindAspect.getResult(aspect))
                        Log.e("result_report", "authorize_type:" + WechatBindAspect.getType(aspect))
                        Log.e("result_report", "duration:" + WechatBindAspect.getDuration(aspect))
                    }
                }
            } else if (trace?.desc == "end") {
                // Duration is measured from the start time that a start call stored on the aspect.
                WechatBindAspect.setDuration(
                    aspect,
                    System.currentTimeMillis() - WechatBindAspect.getStartTime(aspect)
                )
                // Type 1 counts success as a first argument equal to 200, so 200 gives result 1
                // and 500 gives 0. Otherwise success means the argument is a WechatBean.
                if (WechatBindAspect.getType(aspect) == 1) {
                    val result = proceedingJoinPoint.args?.firstOrNull()
                    WechatBindAspect.setResult(aspect, if (result == 200) 1 else 0)
                    Log.e("result_report", "支付宝绑定--结果")
                    Log.e("result_report", "authorize_is_click:" + WechatBindAspect.getIsClick(aspect))
                    Log.e("result_report", "authorize_result:" + WechatBindAspect.getResult(aspect))
                    Log.e("result_report", "authorize_type:" + WechatBindAspect.getType(aspect))
                    Log.e("result_report", "duration:" + WechatBindAspect.getDuration(aspect))
                    // Report arguments are result, duration, isClick and type, in that order, each
                    // as a string.
                    LoginReporter.report(
                        "redpacket-rain-login",
                        WechatBindAspect.getResult(aspect).toString(),
                        WechatBindAspect.getDuration(aspect).toString(),
                        WechatBindAspect.getIsClick(aspect).toString(),
                        WechatBindAspect.getType(aspect).toString()
                    )
                } else {
                    val result = proceedingJoinPoint.args?.firstOrNull()
                    WechatBindAspect.setResult(aspect, if (result is WechatBean) 1 else 0)
                    Log.e("result_report", "微信绑定--结果")
                    Log.e("result_report", "authorize_is_click:" + WechatBindAspect.getIsClick(aspect))
                    Log.e("result_report", "authorize_result:" + WechatBindAspect.getResult(aspect))
                    Log.e("result_report", "authorize_type:" + WechatBindAspect.getType(aspect))
                    Log.e("result_report", "duration:" + WechatBindAspect.getDuration(aspect))
                    LoginReporter.report(
                        "redpacket-rain-login",
                        WechatBindAspect.getResult(aspect).toString(),
                        WechatBindAspect.getDuration(aspect).toString(),
                        WechatBindAspect.getIsClick(aspect).toString(),
                        WechatBindAspect.getType(aspect).toString()
                    )
                }
            }
            // The model update and toast run after the reporting in every branch.
            handleWechatBind(observer, it, proceedingJoinPoint)
        }

        /**
         * Kotlin runs companion initializers in text order, so this block must stay below the two
         * null-initialized fields.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            // Builds the static part once, with strings describing the onChanged signature for the
            // join point.
            val factory = Factory("RedEnvelopRainFragment.kt", WechatBindObserver::class.java)
            methodSignature =
                factory.makeSJP("method-execution",
                    factory.makeMethodSig("11",
                        "onChanged",
                        "com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment\$initWithdrawObserver\$2",
                        "java.lang.Object",
                        "it",
                        "",
                        "void"),
                    771)
        }
    }
}
