package com.garrilix.walk.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.bean.RewardVideoParam
import unnamed.RewardAdListener
import unnamed.RewardAdRequest

/**
 * The app's dialog fragments: the layout of getLayoutId() goes to initView; a dismiss callback
 * (the home's dialog queue) hears when the dialog closes.
 */
abstract class BaseDialogFragment : DialogFragment() {

    @JvmField
    var mContext: FragmentActivity? = null

    lateinit var closeIv: View

    @JvmField
    var pageTag: String = javaClass.simpleName

    /**
     * The type a GoldCloseEvent carries when this dialog closes.
     */
    @JvmField
    var module_type: String? = null

    @JvmField
    var did: String? = null

    @JvmField
    var calendarRemindEnabled = false

    private var dismissCallback: (() -> Unit)? = null

    protected abstract fun getLayoutId(): Int

    protected abstract fun initView(view: View)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = activity
    }

    /**
     * initView runs before the view becomes the dialog's content, so it may still ask for window
     * features.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false).also {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            initView(it)
        }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun setDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
        dismissCallback = null
    }

    fun dismissDialog(allowStateLoss: Boolean) {
        if (!isAdded) return
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    /**
     * Plays a reward video for [param]; when it is watched, the reward is posted as an AdPlacement
     * event with the param's position, task and did.
     */
    fun requestRewardVideo(param: RewardVideoParam) {
        val activity = mContext ?: return
        val request = RewardAdRequest(activity, param.type)
        request.setTaskInfo(param.position, param.taskId, param.did)
        BestInterFullRewardAdPresenter.getInstance(activity).showAd(activity, request.getAdParams(), RewardAdListener(request))
    }
}
