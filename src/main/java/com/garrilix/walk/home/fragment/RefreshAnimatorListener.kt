/*
 * Releases the home refresh animation's holds once the Lottie animation ends or is cancelled, and
 * both paths do the same work.
 */
package com.garrilix.walk.home.fragment

import android.animation.Animator
import com.garrilix.walk.dialog.QueueDialogFragment

class RefreshAnimatorListener(
    private val queueDialog: QueueDialogFragment,
    private val fragment: NewHomeStepFragment,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    /**
     * Re-enables dismissal and unlocks the gold and money text that
     * RefreshDialogViewListener.convertView locked. If any link in the presenter chain is null,
     * the flags stay locked.
     */
    override fun onAnimationEnd(animation: Animator) {
        queueDialog.setDismissEnabled(true)
        fragment.homePresenter?.homeStepView?.userInfo?.data?.lockGoldText = false
        fragment.homePresenter?.homeStepView?.userInfo?.data?.lockMoneyText = false
    }

    override fun onAnimationCancel(animation: Animator) {
        queueDialog.setDismissEnabled(true)
        fragment.homePresenter?.homeStepView?.userInfo?.data?.lockGoldText = false
        fragment.homePresenter?.homeStepView?.userInfo?.data?.lockMoneyText = false
    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
