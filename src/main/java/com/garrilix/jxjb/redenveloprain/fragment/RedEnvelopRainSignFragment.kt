/*
 * Shows the red envelope rain sign screen in one of two modes chosen by the payType argument. With
 * payType 1 or 2 it shows the avatar group and calls launchUp. Any other value shows the result
 * group, the remaining money and a bottom banner, and calls singleInfo. ViewModel LiveData drives
 * what follows. An info emission counts the amount up on moneyTv and then restarts this screen. A
 * true singleSign opens the falling fragment. onDestroyView cancels the animator so that a pending
 * update cannot finish the activity.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.RedRainFinishEvent
import com.garrilix.common.music.SoundManager
import com.garrilix.common.utils.AppUtils
import com.garrilix.jxjb.redenveloprain.viewmodel.RedEnvelopRainSignViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentRedEnvelopRainSignBinding
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import unnamed.AppGlobals
import unnamed.MusicImageLoader
import unnamed.SpHelper
import unnamed.StatisticsHelper
import unnamed.StatusBarUtil
import unnamed.clickThrottle

class RedEnvelopRainSignFragment :
    BaseDbFragment<RedEnvelopRainSignViewModel, FragmentRedEnvelopRainSignBinding>() {
    /**
     * Kept as a field so that the update listener and onDestroyView can cancel the running
     * count-up.
     */
    private var animator: ValueAnimator? = null
    private var timer: CountDownTimer? = null

    override fun layoutId(): Int {
        return R.layout.fragment_red_envelop_rain_sign
    }


    override fun createObserver() {
        // Records the guide flag and plays the sign sound before the count-up starts. The branch
        // depends on whether uGold's text contains a decimal point.
        mViewModel.info.observe(this) { money ->
            SpHelper.putBoolean("is_red_sign_in_guide", true)
            SoundManager.playEffect(SoundManager.getRedSignSoundType())
            // A null money or uGold prints as "null", which takes the Int branch and counts as 0.
            if (money?.uGold.toString().contains(".")) {
                // A Float end value makes animateMoney format two decimals, so uGold 1.5 counts up
                // to "1.50".
                animateMoney(mDatabind.moneyTv, money.uGold?.toFloat()!!, 2000)
            } else {
                // An Int end value formats with no decimals, so uGold 3 ends on "3".
                animateMoney(mDatabind.moneyTv, money?.uGold?.toInt() ?: 0, 2000)
            }
        }

        mViewModel.singleSign.observe(this) { result ->
            if (!AppUtils.isFastClick()) {
                return@observe
            }
            when (result) {
                // For true, the falling fragment is started with this activity, and then this
                // activity finishes. False or null does nothing.
                true -> {
                    BaseReplaceFragmentActivity.startFragment(
                        RedEnvelopRainFallingFragment(),
                        activity
                    )
                    activity?.finish()
                }
                else -> {

                }
            }
        }

        (activity as BaseReplaceFragmentActivity)?.getFinishLiveData()?.observe(this) {
            // When the host's finish LiveData emits, a RedRainFinishEvent(false) is posted on the
            // default EventBus.
            Log.e("devtag", "finish----execute--")
            EventBus.getDefault().post(RedRainFinishEvent(false))

        }


    }

    // 定义数字动画方法
    private fun animateMoney(animTv: TextView, endNumber: Number, duration: Long) {
        // 创建值动画
        animator = ValueAnimator.ofFloat(0f, endNumber.toFloat()).apply {
            this.duration = duration
            // Builds "%1$01.2f" for a Float end value and "%1$01.0f" otherwise. For example, 2.5f
            // becomes "2.50" and 3 becomes "3".
            val formatString = "%1$01.${if (endNumber is Float) "2" else "0"}f"
            // 设置插值器
            interpolator = AccelerateInterpolator()

            // 设置更新监听器
            addUpdateListener { animator ->
                val currentValue = animator.animatedValue
                // 根据需要格式化数字（例如保留两位小数）
                animTv.text = String.format(formatString, currentValue)
                // Compares the displayed text with the formatted end value, so the match can come
                // before the last frame. With 0 decimals and an end of 3, the value 2.5 already
                // rounds to "3". An end of 0 matches on the first frame.
                if (String.format(formatString, endNumber.toFloat()) == animTv.text.toString()) {
                    //停止動畫
                    this@RedEnvelopRainSignFragment.animator?.cancel()
                    // The activity is finished first, and only then is a fresh sign fragment
                    // started through it.
                    activity?.finish()
                    BaseReplaceFragmentActivity.startFragment(
                        RedEnvelopRainSignFragment(),
                        activity
                    )
                }
            }
        }
        // 启动动画
        animator?.start()
    }

    override fun initView(savedInstanceState: Bundle?) {
        //判断是否第一次进行领取
        val isFrist = SpHelper.getBoolean(
            "is_first_sign",
            false
        )
        Log.e("devtag", "展示red sign----" + this@RedEnvelopRainSignFragment)


        // payType is null when there are no arguments. A null, like any value other than 1 or 2,
        // takes the result-group mode.
        var payType = arguments?.getInt("payType", 0)
        // The first-enroll event is logged only when "is_first_sign" is true. Its label depends on
        // payType being 1 or 2.
        if (isFrist) {
            StatisticsHelper.onEvent(
                AppConfig2.instance,
                "redpacketrain-firstenroll",
                "redpacketrain-fistenroll-show",
                if (payType == 1 || payType == 2) {
                    "你已获得99元弹窗"
                } else {
                    "去抢红包弹窗"
                }
            )
        }


        // The bound avatar is loaded into avatarIv or resultAvatarIv, depending on the mode.
        val mAvatar = SpHelper.get("bind_avatar", "")

        activity?.run {
            StatusBarUtil.setTransparent(this)

            StatusBarUtil.updateMode(this)
        }
        payType = arguments?.getInt("payType", 0)

        // Throttled to 500 ms. Each accepted tap requests a RED_SIGN ad and logs the click event.
        mDatabind.ensureTv.clickThrottle(500) {
            mViewModel.requestAd(requireActivity(), AdPlacement.RED_SIGN)
            StatisticsHelper.getInstance().onEvent(
                AppConfig2.instance,
                "packetrain-jc1yuan-click"
            )

        }
        mDatabind.closeIv.clickThrottle(500) {
            activity?.finish()

        }

        // Pay mode: shows the avatar group, hides the result group, and sends payType to launchUp
        // as "1" or "2".
        if (payType == 1 || payType == 2) {
            MusicImageLoader.loadImage(
                context,
                mAvatar,
                mDatabind.avatarIv
            )
            mDatabind.avatarGroup.visibility = View.VISIBLE
            mDatabind.resultGroup.visibility = View.GONE
            mViewModel.launchUp(payType.toString())
        } else {

            StatisticsHelper.getInstance().onEvent(
                AppConfig2.instance,
                "packetrain-jc1yuan-show"
            )

            SoundManager.playEffect(SoundManager.getCoinResultType())


            // The close button is made visible only in the result-group mode.
            mDatabind.closeIv.visibility = View.VISIBLE

            mViewModel.singleInfo()
            //随机剩下的钱
            val rMoney = SpHelper.get(
                "random_money",
                "0"
            )

            //随机剩下的钱
            if (rMoney.contains(".")) {
                // Shows 100 minus the stored random_money. For example, "12.5" shows "87.5". Text
                // that cannot be parsed counts as 0, which shows "100.0".
                val shengyu10 = rMoney.toFloatOrNull() ?: 0f
                mDatabind.remainMoneyTv.text =
                    (100 - shengyu10).toString()
            } else {
                // For example, "30" shows "70". Text that cannot be parsed counts as 0, which
                // shows "100".
                val shengyu10 = rMoney.toIntOrNull() ?: 0
                mDatabind.remainMoneyTv.text =
                    (100 - shengyu10).toString()
            }

            MusicImageLoader.loadImage(
                context,
                mAvatar,
                mDatabind.resultAvatarIv
            )
            mDatabind.resultGroup.visibility = View.VISIBLE
            mDatabind.avatarGroup.visibility = View.GONE

            mDatabind.ensureTv.text = "去抢红包"
            //底部广告

            this@RedEnvelopRainSignFragment.showBottomAd(
                mDatabind.adContainer,
                BottomADParam(
                    false,
                    "红包雨抢红包底部",
                    ""
                )
            )


        }


    }

    /**
     * 底部广告
     */
    fun showBottomAd(
        layout: FrameLayout?,
        param: BottomADParam
    ) {
        // Either ads being disabled or the bottom ad switch being off hides the container and
        // skips the banner.
        if (AppConfig2.instance.isAdDisabled()) {
            layout?.gone()
            return
        }
        //广告总开关
        if (!AppGlobals.appConfig.isDialog_bottom_ad_switch) {
            layout?.gone()
            return
        }


        // setParams must run before show, so that the banner uses this param's dialog flag, module
        // type and did.
        val adSearchBannerPresenter =
            BannerAdPresenter.getInstance(
                activity
            )
        adSearchBannerPresenter.setParams(
            param.isDialog,
            param.module_type,
            param.did
        )
        adSearchBannerPresenter.show(
            activity,
            layout
        )


    }

    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        timer = null
        // Cancelling stops further updates, so the listener cannot finish the activity or start a
        // new fragment after the view is gone.
        animator?.cancel()
        animator?.addUpdateListener(null)
    }
}
