package com.garrilix.walk.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.event.MusicMuseCloseEvent
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import unnamed.SpHelper

/**
 * The locked meditation music: a watched reward video unlocks it for good (KEY_MUSIC_MUSE_UNLOCK).
 * Closing tells the home with MusicMuseCloseEvent(0), an unlock with 1, on which it opens the music list.
 */
class MusicMuseUnLockDialog : BaseDialogFragment() {

    override fun getLayoutId() = R.layout.dialog_music_muse_unlock

    override fun initView(view: View) {
        view.findViewById<View>(R.id.closeIv).setOnClickListener {
            dismissDialog(true)
            EventBus.getDefault().post(MusicMuseCloseEvent(0))
        }
        view.findViewById<View>(R.id.btnLay).setOnClickListener {
            val activity = mContext ?: return@setOnClickListener
            BestInterFullRewardAdPresenter.getInstance(activity).showRewardVideo(activity) { rewarded ->
                if (rewarded) {
                    SpHelper.putBoolean("KEY_MUSIC_MUSE_UNLOCK", true)
                    dismissDialog(true)
                    EventBus.getDefault().post(MusicMuseCloseEvent(1))
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity) {
            MusicMuseUnLockDialog().show(activity.supportFragmentManager, "MusicMuseUnLockDialog")
        }
    }
}
