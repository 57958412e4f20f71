/*
 * Builds the gold or red packet reward animation dialog for the home refresh. convertView locks
 * the gold and money text and attaches RefreshAnimatorListener to unlock them later. It then
 * defers both the animation and the background mask until after layout. The mask darkens the whole
 * view except for a rounded hole over the gold or red packet area from NewMainStepItemViewBinder.
 */
package com.garrilix.walk.home.fragment

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.event.GoldRewardEvent
import com.garrilix.common.event.RedPacketRewardEvent
import com.garrilix.common.music.SoundManager
import com.garrilix.walk.R
import com.garrilix.walk.dialog.QueueDialogFragment
import com.garrilix.walk.home.view.binder.NewMainStepItemViewBinder
import org.greenrobot.eventbus.EventBus
import unnamed.AppLog
import unnamed.DensityUtils

class RefreshDialogViewListener(
    private val layoutType: Int,
    private val fragment: NewHomeStepFragment,
    private val queueDialog: QueueDialogFragment,
    private val duration: Double,
) : QueueDialogFragment.OnDialogViewListener {
    /**
     * Layout type 1 picks the gold layout; every other value, including 0, gets the red packet
     * layout.
     */
    override fun getLayout(): Int = if (layoutType == 1) R.layout.dialog_animation_gold else R.layout.dialog_animation_redpacket

    override fun convertView(dialog: Dialog, view: View) {
        //锁住数字
        fragment.homePresenter?.homeStepView?.userInfo?.data?.lockGoldText = true
        fragment.homePresenter?.homeStepView?.userInfo?.data?.lockMoneyText = true
        EventBus.getDefault().post(HomeGuideEvent(10000))
        val animationView = view.findViewById<LottieAnimationView>(R.id.animationView)
        // Playing once means onAnimationEnd fires, and that callback releases the locks and dialog
        // dismissal.
        animationView.loop(false)
        animationView.addAnimatorListener(RefreshAnimatorListener(queueDialog, fragment))
        // Both posts run after the view is laid out. The mask needs the measured size, and a view
        // still at zero size is skipped by the early return.
        animationView.post {
            playRefreshAnimation(animationView, layoutType, duration)
        }
        view.post {
            maskViewBackground(view, layoutType, queueDialog)
        }
    }

    companion object {

        // 绘制半透明遮罩，并在金币或红包区域挖出圆角透明区域
        private fun maskViewBackground(view: View, type: Int, gDialog: QueueDialogFragment) {
            try {
                val height = view.height
                val width = view.width
                if (height <= 0 || width <= 0) return
                // The bitmap is full-size ARGB, so a 1080 by 2340 view costs about 10 MB.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawColor(Color.parseColor("#CC000000"))
                val paint = Paint()
                val radius = DensityUtils.dp(22).toFloat()
                // DST_OUT erases the destination wherever the paint draws, so the rounded
                // rectangle punches a transparent hole through the dark fill. Type 1 cuts around
                // the gold rect and any other type around the red packet rect, matching getLayout.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                if (type == 1) {
                    canvas.drawRoundRect(NewMainStepItemViewBinder.goldRect, radius, radius, paint)
                } else {
                    canvas.drawRoundRect(
                        NewMainStepItemViewBinder.redPacketRect,
                        radius,
                        radius,
                        paint
                    )
                }
                view.setBackgroundDrawable(BitmapDrawable(bitmap))
            } catch (e: Throwable) {
                gDialog.setDismissEnabled(false)
            }
        }

        /**
         * Starts the animation and the home coin sound, then posts the matching reward event
         * carrying duration. Type 1 posts a gold event and anything else a red packet event.
         */
        private fun playRefreshAnimation(
            animationView: LottieAnimationView,
            type: Int,
            duration: Double,
        ) {
            AppLog.d("刷新首页999", "")
            animationView.playAnimation()
            SoundManager.playEffect(SoundManager.getHomeCoinType())
            if (type == 1) {
                //金币
                EventBus.getDefault().post(GoldRewardEvent(duration, 0.0, 2000))
            } else {
                EventBus.getDefault().post(RedPacketRewardEvent(duration, 0.0, 2000))
            }
        }
    }
}
