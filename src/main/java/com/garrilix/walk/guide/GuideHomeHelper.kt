package com.garrilix.walk.guide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.ContinueEvent
import com.garrilix.walk.R
import com.garrilix.walk.dialog.fillNotice
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus

/**
 * The home's guides for one activity: the challenge guide page (launched for its result, 3 when
 * done), the random withdraw guide and the daily sign-in popup.
 */
class GuideHomeHelper private constructor(private val activity: Activity?) {
    private var popup: BasePopupView? = null

    fun launch(launcher: ActivityResultLauncher<Intent>?) {
        val act = activity ?: return
        launcher?.launch(Intent(act, GuideHomeActivity::class.java))
    }

    /**
     * The random withdraw guide; [onDone] runs when it is closed.
     */
    fun show(onDone: () -> Unit) {
        val act = activity ?: return
        popup = XPopup.Builder(act).asCustom(GuidePopup(act, onDone)).show()
    }

    /**
     * The daily sign-in popup. Signing in posts ContinueEvent(1051), or after the day's reward
     * video ContinueEvent(AdPlacement.SIGN_IN), and reports 1; closing it reports 0.
     */
    fun showSignInGuide(signInData: SignInDataHomeBean?, callback: (Int) -> Unit) {
        val act = activity ?: return
        val data = signInData ?: return
        val dialog = KNewSignInTaskDialog(act, data, { day ->
            if (day.jlsp_num > 0) {
                BestInterFullRewardAdPresenter.getInstance(act).showRewardVideo(act) { rewarded ->
                    if (rewarded) EventBus.getDefault().post(ContinueEvent(AdPlacement.SIGN_IN))
                }
            } else {
                EventBus.getDefault().post(ContinueEvent(1051))
            }
            callback(1)
        }, { callback(0) })
        popup = XPopup.Builder(act).asCustom(dialog).show()
    }

    fun release() {
        popup?.dismiss()
        popup = null
        if (instance === this) instance = null
    }

    @SuppressLint("ViewConstructor")
    private class GuidePopup(activity: Activity, private val onDone: () -> Unit) : BaseCenterPopup(activity) {
        override fun getImplLayoutId(): Int = R.layout.dialog_home_notice

        override fun initView() {
            val close = {
                dismiss()
                onDone()
            }
            contentView.fillNotice("随机提现", "每天走路都有机会随机提现，留意首页的红包", "知道了", onConfirm = close, onClose = close)
        }
    }

    companion object {
        private var instance: GuideHomeHelper? = null

        /**
         * The helper of [activity], made anew when the activity changed.
         */
        @JvmStatic
        fun getInstance(activity: Activity?): GuideHomeHelper {
            val current = instance
            if (current != null && current.activity === activity) return current
            return GuideHomeHelper(activity).also { instance = it }
        }
    }
}
