package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResult
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.mvvm.ui.dialog.PayBindDialog
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.base.BaseFragment
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.xyjb.TakeRedPacketBean
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.music.SoundManager
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.TimeHelper
import com.garrilix.jxjb.ui.dialog.NewerWithdrawNoticeDialog
import com.garrilix.walk.dialog.BaseDialogFragment
import com.garrilix.walk.dialog.HelpDialogFragment
import com.garrilix.walk.dialog.NewBYHongBaoDialogFragment
import com.garrilix.walk.dialog.RandomTxGoldDialog
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.home.presenter.WithdrawPresenter
import com.garrilix.walk.home.view.NewHomeStepView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppGlobals
import unnamed.AppLog
import unnamed.DensityUtils
import unnamed.GoldCallback
import unnamed.HomeDialogCallback
import unnamed.HomeTaskCallback
import unnamed.HomeViewCallback
import unnamed.RandomRewardCallback
import unnamed.StatisticsHelper
import unnamed.ValueCallback
import java.util.LinkedList
import java.util.Queue

/**
 * 首页
 */
class NewHomeStepFragment : BaseFragment(), ValueCallback<Long>, HomeViewCallback, HomeTaskCallback, GoldCallback, HomeDialogCallback, RandomRewardCallback {


    private var homePresenter: WithdrawPresenter? = null
    private var hongBaoDialog: NewBYHongBaoDialogFragment? = null
    private var popupView: BasePopupView? = null
    private var fullRewardAdPresenter: BestInterFullRewardAdPresenter? = null
    private var adPresenter: AdPresenter? = null
    private var helpDialog: HelpDialogFragment? = null
    private var hostActivity: Activity? = null
    private var isInvisible  = false
    private var isSignInShown = false
    private var isGuideRunning = false
    private var isRedPacketShown = false
    private var signInData: SignInDataHomeBean? = null
    private var cachedGold: String? = null
    private var cachedType: String? = null
    private val dialogQueue: Queue<BaseDialogFragment> = LinkedList()

    override fun onGoldReceived(
        type: Int,
        gold: String
    ) {
    }

    private var cachedAmount: Double = 0.0
    private var cachedPhone: String? = null
    private var cachedDid: String? = null
    private var moneyPopup: BasePopupView? = null

    /**
     * 随机提现奖励弹窗
     */
    override fun showRandomTxRewardDialog() {
        // The popup is built only once and then reused. Later calls just show the same instance
        // again. This throws if hostActivity is null.
        if (moneyPopup == null) {
            val builder = XPopup.Builder(hostActivity)
            val dialog = RandomTxGoldDialog(context = hostActivity!!
                ,funSmg = {
                    val intent = Intent(hostActivity, InnerSplashActivityNew::class.java)
                    intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION_KEY, 10)
                    hostActivity!!.startActivity(intent)
                }

            )
            builder.asCustom(dialog)
            moneyPopup = dialog
        }
        // This keeps an already visible popup from being shown a second time.
        if (!moneyPopup!!.isShow()){
            moneyPopup!!.show()
        }
    }

    private var isAwaitingResult = false
    private var withdrawSelectDialog: WithdrawSelectDialogFragment? = null
    private val logTag: String = ""


    /**
     * 打款失败绑定弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun showPayBindDialog() {
        // Nothing is shown when there is no activity or the fragment is no longer usable.
        if (getActivity() == null) {
            return
        }
        if (isFragmentInvalid()) return
        // A visible earlier popup is closed before popupView is replaced, so it is not left
        // orphaned on screen.
        if (popupView?.isShow() == true) {
            popupView?.dismiss()
        }
        val builder = DialogUtils.createBuilder(getActivity()!!)
        builder.ᗰ(ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(80))
        val dialog = PayBindDialog(getActivity()!!, type = 2, fail = {
                    setRewardTime(TimeHelper.currentTime())
                    getWithdrawTipDialog()?.dismiss()
                    val btx = "dailysign-click"
                    StatisticsHelper.onEvent(AppConfig2.appContext, "id_dailysign-show",btx, "打款失败-立即绑定")
                },
                    success = {
                        AppLog.d("首页流程1313","")
                        dispatchVerifyType(10024)
                        StatisticsHelper.onEvent(AppConfig2.appContext, "id_dailysign-show", "dailysign-click", "打款失败-关闭")

                    })
        builder.asCustom(dialog)
        popupView = dialog

        dialog.show()

        StatisticsHelper.onEvent(AppConfig2.appContext, "id_dailysign-show", "dailysign-show", "打款失败弹窗")

    }

    /**
     * 新人提现指南弹窗
     */
    private var newerWithdrawDialog: BasePopupView? = null
    @SuppressLint("UseRequireInsteadOfGet")
    fun showNewerWithdrawNoticeDialog(bean: TakeRedPacketBean?) {
        if (getActivity() == null) {
            return
        }
        if (isFragmentInvalid()) return
        // Missing user data or a missing switch counts as 1, so the notice is shown. Only an
        // explicit 0 skips it and runs the guide flow instead.
        val isNuserRedDoubleSwitch = AppGlobals.appConfigBean.userData?.nuser_red_double_switch ?: 1
        if (isNuserRedDoubleSwitch == 0) {  //0 隐藏 1 弹窗
            runGuideFlow()
        } else {

            cachedDid = bean?.did
            // The new-user flag is cleared before the dialog is shown, so it stays cleared however
            // the dialog is closed.
            AppGlobals.appConfigBean?.userData?.setIsNew(0)

            // Any earlier notice is dismissed first, so only one is on screen and the field tracks
            // the latest.
            newerWithdrawDialog?.dismiss()
            val builder = DialogUtils.createBuilder(getActivity()!!)
            builder.ᗔ(true)
            builder.ᗰ(ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(80))
            // cachedPosition is passed as-is and may still be null here.
            val dialog = NewerWithdrawNoticeDialog(getActivity()!!, cachedPosition, {
                        ADTransitionDialog.show(
                            hostActivity,
                            callback = {
                                dispatchVerifyType(10023)
                            }
                        )

                    }, {
                        AppLog.d("首页流程1010","")
                        Log.e("devuser", "刷新数据新人弹窗")
                        // These static flags are set before the profile refresh is requested.
                        NewHomeStepView.newwithdraw = true
                        NewHomeStepView.newWithdrawFirst = true
                        homePresenter?.requestProfile() // 刷新数据
                        // The dispatch waits 400 ms after the refresh request. If the view is
                        // already gone, the dispatch never happens.
                        view?.postDelayed({
                            dispatchVerifyType(10023)
                        }, 400)
                    })
            builder.asCustom(dialog)
            dialog.show()
            newerWithdrawDialog = dialog
            SoundManager.playEffect(SoundManager.getCoinType())
        }

    }

    private var cachedPosition: Int? = null


    /**
     * EventBus delivers this on the main thread, so dialogs and views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        if (event == null) return
        // A sign-in event is ignored until sign-in data has been loaded.
        if (event.getType() == AdPlacement.SIGN_IN && signInData != null) {
            dismissSignIn(2)

            AppLog.i(logTag, "sign")

        } else if (event.getType() == AdPlacement.FLOATING_HB) {
            initFloatingHb()
        }else if (event.getType() == AdPlacement.REFRESH_HOME) {
            homePresenter?.refreshHomeData()
        }
    }

    private fun handleActivityResult(result: ActivityResult) {
    }
    private fun reserved() {}


    companion object {

        /**
         * Companion fields are shared by every instance of this fragment.
         */
        var isDialogShown = false

        /**
         * Any code can read this, but only this class can change it.
         */
        var isRecountExecuted = false
            private set

        fun newInstance(): NewHomeStepFragment {
            return NewHomeStepFragment()
        }
    }

}
