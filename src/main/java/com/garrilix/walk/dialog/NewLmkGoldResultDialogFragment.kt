/*
 * Shows the result after a reward is granted and offers one follow-up action whose form depends on
 * the data given to setData. Both initView and the click handling choose among three states: a
 * user_money of at least 0.01, an empty did, or a did that is present. The same three states
 * decide the statistics label that reportClick sends. Every exit goes through dismissAndNotify,
 * which tells the home screen to refresh. The page timing begun in initView is closed in
 * onDismiss.
 */
package com.garrilix.walk.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.walk.GoldCloseEvent
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.CloseDialogEvent
import com.garrilix.common.event.PageVisibleEvent
import com.garrilix.common.music.SoundManager
import com.garrilix.walk.R
import com.garrilix.walk.home.view.NewHomeStepView
import org.greenrobot.eventbus.EventBus
import unnamed.DialogResultListener
import unnamed.HandlerUtils
import unnamed.StatisticsHelper

class NewLmkGoldResultDialogFragment : BaseDialogFragment(), View.OnClickListener {

    /**
     * When set, this is called with 1 only when the withdraw button is tapped while user_money is
     * at least 0.01.
     */
    private var resultListener: DialogResultListener? = null

    private var goldBean: GoldBean? = null
    private var hongbao: String? = null
    private var money: String? = null
    private var taskId: String? = null
    private var resultType = 0
    private var doubleEnabled = false // 是否可翻倍

    companion object {
        fun newInstance(): NewLmkGoldResultDialogFragment {
            return NewLmkGoldResultDialogFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

    /**
     * 发起翻倍请求
     */
    private fun requestDoubleReward() {
        // Builds a reward video request for the double-reward placement, carrying the current
        // taskId and did, and passes it to requestRewardVideo.
        val param = RewardVideoParam()
        param.type = 23001
        param.taskId = taskId
        param.position = AdPlacement.DOUBLE_REWARD
        param.did = did
        requestRewardVideo(param)
    }

    /**
     * 上报点击
     */
    private fun reportClick(isClose: Boolean) {
        // A close always sends the close label, and the label chosen depends only on whether did
        // is empty.
        if (isClose){
            if (TextUtils.isEmpty(did)) {
                StatisticsHelper.onEvent(AppConfig2.instance,
                    "redpacket-click",
                    "redpacket-popup-click", "\u7ffb\u500d\u5956\u52b1-\u5173\u95ed")
            } else {
                StatisticsHelper.onEvent(AppConfig2.instance,
                    "redpacket-click",
                    "redpacket-popup-click", "\u9996\u6b21\u5956\u52b1-\u5173\u95ed")
            }
        }else{
            // A null goldBean or user_money counts as 0.0, so it falls into the branch below 0.01.
            if ((goldBean?.user_money ?: 0.0) >= 0.01){
                if (TextUtils.isEmpty(did)) {
                    StatisticsHelper.onEvent(AppConfig2.instance,
                        "redpacket-click",
                        "redpacket-popup-click", "\u7ffb\u500d\u5956\u52b1-\u7acb\u5373\u63d0\u73b0")
                } else {
                    StatisticsHelper.onEvent(AppConfig2.instance,
                        "redpacket-click",
                        "redpacket-popup-click", "\u9996\u6b21\u5956\u52b1-\u7acb\u5373\u63d0\u73b0")
                }
            }else{
                if (TextUtils.isEmpty(did)) {
                    StatisticsHelper.onEvent(AppConfig2.instance,
                        "redpacket-click",
                        "redpacket-popup-click", "\u7ffb\u500d\u5956\u52b1-\u5173\u95ed")
                } else {
                    // Only the case of a present did with a low balance sends the extra red packet
                    // counter event on top of the popup click.
                    StatisticsHelper.onEvent(AppConfig2.instance,
                        "redpacket-click",
                        "redpacket-popup-click", "\u9996\u6b21\u5956\u52b1-\u7ffb\u500d")
                    // 红包相关的点击
                    StatisticsHelper.getInstance()
                        .onEvent(AppConfig2.instance, "Redpacket-dehbclick")
                }
            }
        }
    }

    /**
     * 关闭弹窗并通知刷新
     */
    private fun dismissAndNotify() {
        // The refresh and page-visible events go out at once, while the gold update is posted 300
        // ms later, so it always arrives after the other two.
        dismissDialog(true)
        HandlerUtils.postDelayed(object : Runnable {
            override fun run() {
                EventBus.getDefault().post(GoldUpdateEvent())
            }
        }, 300)
        EventBus.getDefault().post(RefreshHomeEvent(true, resultType))
        EventBus.getDefault().post(PageVisibleEvent(true))
    }

    /**
     * 上报奖励
     */
    private fun reportRewardShown() {
        StatisticsHelper.getInstance()
            .onEvent(AppConfig2.instance, "Redpacket-reward")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeIv -> {
                // The close event is posted before the dismiss and the refresh events.
                EventBus.getDefault().post(CloseDialogEvent())
                dismissAndNotify()
                // reportClick runs after dismissAndNotify but reads goldBean and did, which the
                // dismiss leaves unchanged.
                reportClick(true)
            }
        }
        when (v.id) {
            R.id.doubleBtnIv -> {
                // This applies the same threshold as initView, so the action taken matches the
                // button text shown.
                if ((goldBean?.user_money ?: 0.0) >= 0.01) {
                    doubleEnabled = false
                    resultListener?.onResult(1)
                    dismissAndNotify()
                }else{
                    if (TextUtils.isEmpty(did)) { // 关闭
                        dismissAndNotify()
                        // 通知模块已关闭
                        if (!TextUtils.isEmpty(module_type)) {
                            // The close event is sent only when module_type is not empty; setData
                            // takes module_type from activityId.
                            EventBus.getDefault().post(GoldCloseEvent(
                                module_type, true))
                        }
                    } else {
                        doubleEnabled = false
                        // 发放奖励-视频
                        requestDoubleReward()
                        // 上报翻倍
                        StatisticsHelper.getInstance()
                            .onEvent(mContext, "count_click_lmk_hb_double")
                        dismissAndNotify()
                    }
                }
                // This runs after whichever branch was taken and sends the label for that same
                // state.
                reportClick(false)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This ends the page timing that initView starts under the same page name.
        StatisticsHelper.getInstance().onPageEnd(null, "lingmenkanjltc_view")
    }

    fun setData(bean: GoldBean, type: Int, activityId: String?) {
        // A did stored as the literal text "null" becomes empty and then counts as having no did,
        // which shows the plain accept button instead of the large red packet offer.
        val did = if (bean.did == "null") ""  else bean.did
        // Joining with an empty string turns a null value into the text "null" rather than an
        // empty one.
        hongbao = "" + bean.hongbao
        money = "" + bean.money
        this.did = did
        resultType = type
        goldBean = bean
        module_type = activityId
    }

    fun setResultListener(listener: DialogResultListener) {
        resultListener = listener
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_hong_bao_gold
    }

    override fun initView(view: View) {
        // This static flag is turned off as soon as the dialog builds its view.
        NewHomeStepView.canShowGoldAnimation = false

        SoundManager.playEffect(SoundManager.getCoinType())

        dialog?.window?.setDimAmount(.85f) // 透明度
        pageTag = "ShowGoldDialogFragment"
        val goldTv = view.findViewById<TextView>(R.id.goldTv)
        val doubleBtnLay = view.findViewById<View>(R.id.doubleBtnLay)
        val doubleBtnIv = view.findViewById<View>(R.id.doubleBtnIv)
        val doubleBtnTv = view.findViewById<TextView>(R.id.doubleBtnTv)
        val doubleRewardTv = view.findViewById<TextView>(R.id.doubleRewardTv)
        val userGoldTv = view.findViewById<TextView>(R.id.userGoldTv)
        val titleHintTv = view.findViewById<TextView>(R.id.titleHintTv)
        val doubleBtnAdIv = view.findViewById<View>(R.id.doubleBtnAdIv)
        closeIv = view.findViewById(R.id.closeIv)
        val userMoneyTv = view.findViewById<TextView>(R.id.userMoneyTv)
        closeIv.setOnClickListener(this)
        doubleBtnIv.setOnClickListener(this)
        // Example: a user_money of 0.02 gives the withdraw layout, and 0.005 or null gives the
        // layout based on did below.
        if ((goldBean?.user_money ?: 0.0) >= 0.01) {
            titleHintTv.text = "\u606d\u559c\u63d0\u73b0"
            // When this is the last one, the button gets fixed text and no pulse animation;
            // otherwise the pulse animation runs.
            if (goldBean != null && goldBean!!.isLastOne) { // 是否最后一次
                doubleBtnTv.text = "\u660e\u65e5\u53ef\u63d0\u73b0"
                doubleBtnAdIv.visibility = View.GONE
            } else {
                val anim =
                    AnimationUtils.loadAnimation(mContext,
                        R.anim.dialog_double_btn_anim)
                doubleBtnLay.animation = anim
                doubleBtnTv.text = "\u7acb\u523b\u63d0\u73b0"
                doubleBtnAdIv.visibility = View.GONE
            }
        } else {
            // When tx_tips is empty or null, a fixed fallback text is shown.
            titleHintTv.text = if (TextUtils.isEmpty(goldBean?.tx_tips)) {
                "\u6700\u4f4e\u53ef\u63d0\u73b00.01\u5143"
            } else {
                goldBean?.tx_tips.toString()
            }
            // An empty did clears any animation and hides the ad icon; a present did starts the
            // pulse animation and shows the ad icon.
            if (TextUtils.isEmpty(did)) {
                doubleBtnLay.clearAnimation()
                doubleBtnTv.text = "\u5f00\u5fc3\u6536\u4e0b"
                doubleBtnAdIv.visibility = View.GONE
            } else {
                val anim =
                    AnimationUtils.loadAnimation(mContext,
                        R.anim.dialog_double_btn_anim)
                doubleBtnLay.animation = anim
                doubleBtnTv.text = "\u9886\u53d6\u5927\u989d\u7ea2\u5305"
                doubleBtnAdIv.visibility = View.VISIBLE
            }
        }
        if (TextUtils.isEmpty(goldBean?.fanbei_text)) {
            // INVISIBLE keeps the space for the view, so the layout does not move when there is no
            // text.
            doubleRewardTv.visibility = View.INVISIBLE
        } else {
            doubleRewardTv.visibility = View.VISIBLE
            doubleRewardTv.text = goldBean?.fanbei_text
        }
        if (!TextUtils.isEmpty(money)) {
            // Once money has any text, the amount shown is hongbao, not money.
            goldTv.text = Html.fromHtml(getString(R.string.dialog_money,
                "" + hongbao), Html.FROM_HTML_MODE_COMPACT)
        } else {
            goldTv.text = Html.fromHtml(getString(R.string.dialog_money,
                "1"), Html.FROM_HTML_MODE_COMPACT)
        }
        // A null goldBean or user_hongbao leaves the text empty instead of showing "null".
        userGoldTv.text = goldBean?.user_hongbao?.toString() ?: ""
        userMoneyTv.text = getString(R.string.dialog_user_money, goldBean?.user_money?.toString() ?: "")
        // 奖励上报
        reportRewardShown()

        // This starts the page timing that onDismiss ends.
        StatisticsHelper.getInstance().onPageStart(null,"lingmenkanjltc_view")
    }
}
