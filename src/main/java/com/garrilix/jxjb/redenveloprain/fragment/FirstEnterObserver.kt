/*
 * Reacts to each new first-enter state of the red envelope rain fragment. onChanged hands the bean
 * to onFirstEnterChanged, which wraps it in an AspectJ join point and calls aroundFirstEnter. That
 * method first sends a page-show statistics event and then calls handleFirstEnter to act on the
 * fragment. The join point static part and the annotation sit in companion fields shared by every
 * instance: initJoinPoints fills the static part once, and the annotation is read by reflection on
 * first use.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import androidx.lifecycle.Observer
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.FirstEnterInfoBean
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.runtime.reflect.Factory
import unnamed.AppGlobals
import unnamed.FirstEnterAspect
import unnamed.FirstEnterTrace
import unnamed.SpHelper
import unnamed.StatisticsHelper

internal class FirstEnterObserver(
    private val fragment: RedEnvelopRainFragment
) : Observer<FirstEnterInfoBean> {
    override fun onChanged(bean: FirstEnterInfoBean) {
        onFirstEnterChanged(bean)
    }

    // The method name is looked up reflectively below to read its annotation
    @FirstEnterTrace
    fun onFirstEnterChanged(bean: FirstEnterInfoBean) {
        // methodSignature is filled by the companion init, so it is set before any instance builds
        // a join point. The bean becomes the only join point argument, which aroundFirstEnter
        // reads back as args[0].
        val joinPoint = Factory.makeJP(methodSignature, this, this, bean)
        val aspect = FirstEnterAspect.aspectOf()
        val proceedingJoinPoint = joinPoint as ProceedingJoinPoint
        var annotation = cachedAnnotation
        if (annotation == null) {
            // The annotation is read once and cached in the companion. Renaming
            // onFirstEnterChanged or changing its parameter type makes getDeclaredMethod throw
            // NoSuchMethodException. A missing @FirstEnterTrace leaves null, so the lookup repeats
            // on each call.
            annotation = FirstEnterObserver::class.java
                .getDeclaredMethod("onFirstEnterChanged", FirstEnterInfoBean::class.java)
                .getAnnotation(FirstEnterTrace::class.java)
            cachedAnnotation = annotation
        }
        aroundFirstEnter(this, bean, joinPoint, aspect, proceedingJoinPoint, annotation as FirstEnterTrace?)
    }

    companion object {
        /**
         * Assigned only in initJoinPoints and shared by all instances.
         */
        private var methodSignature: JoinPoint.StaticPart? = null
        private var cachedAnnotation: Annotation? = null

        /**
         * Kotlin runs companion initializers in text order, so this block must stay below the two
         * null-initialized fields, or they would reset methodSignature.
         */
        init {
            initJoinPoints()
        }

        private fun handleFirstEnter(
            observer: FirstEnterObserver,
            bean: FirstEnterInfoBean,
            joinPoint: JoinPoint
        ) {
            // Values other than 0, 1 and 2 do nothing. Case 2 acts only through the statistics in
            // aroundFirstEnter: firstEnter 2 with bmNum 1 logs the second-time event and then does
            // nothing here.
            when (bean.firstEnter) {
                0 -> {
                    observer.fragment.retryWithdrawFromFinish()
                }
                1 -> {
                    // Case 1 turns the sign-in guide flag off and the three finish-dialog flags on
                    // before the dialog is shown.
                    SpHelper.put("is_red_sign_in_guide", false)
                    SpHelper.put("is_first_show_finish_dialog", true)
                    SpHelper.put("is_first_all_finish_dialog", true)
                    SpHelper.put("is_first_show_consume_finish_dialog", true)
                    // Not signed up yet: the sign-up is offered.
                    observer.fragment.showFirstDialog()
                }
                2 -> {
                }
            }
        }

        // Tracking advice that runs before the observer body
        private fun aroundFirstEnter(
            observer: FirstEnterObserver,
            bean: FirstEnterInfoBean,
            joinPoint: JoinPoint,
            aspect: FirstEnterAspect,
            proceedingJoinPoint: ProceedingJoinPoint,
            trace: FirstEnterTrace?
        ) {
            val arg = proceedingJoinPoint.args[0]
            if (arg is FirstEnterInfoBean) {
                // Only firstEnter 1 sends the homepage-show event. A null userData takes the else
                // branch, so a missing user config is labelled as an old user.
                if (arg.firstEnter == 1) {
                    //埋点~~~~~~~~~~~~~~~~~~~~~~~~
                    val userData: AppConfigBean.UserDataBean? = AppGlobals.appConfig.userData
                    if (userData != null && !userData.isOld) {
                        StatisticsHelper.onEvent(
                            AppConfig2.instance,
                            "redpacketrain-homepage",
                            "redpacketrain-homepage-show",
                            "新用户"
                        )
                    } else {
                        StatisticsHelper.onEvent(
                            AppConfig2.instance,
                            "redpacketrain-homepage",
                            "redpacketrain-homepage-show",
                            "老用户"
                        )
                    }
                } else if (arg.firstEnter == 2 && arg.bmNum == 1) {
                    //埋点~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
                    StatisticsHelper.onEvent(
                        AppConfig2.instance,
                        "redpacketrain-secondtime",
                        "redpacketrain-secondtime-show",
                        "本轮活动结束"
                    )
                }
            }
            // Runs after the statistics step in every branch.
            handleFirstEnter(observer, bean, proceedingJoinPoint)
        }

        private fun initJoinPoints() {
            // Builds the static part once; its strings describe the method signature the aspects
            // see through the join point.
            val factory = Factory("RedEnvelopRainFragment.kt", FirstEnterObserver::class.java)
            methodSignature =
                factory.makeSJP("method-execution",
                    factory.makeMethodSig("11",
                        "onChanged",
                        "com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment\$createObserver\$1",
                        "com.garrilix.common.bean.FirstEnterInfoBean",
                        "it",
                        "",
                        "void"),
                    184)
        }
    }
}
