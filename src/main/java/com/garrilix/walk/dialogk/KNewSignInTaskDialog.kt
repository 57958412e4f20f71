/*
 * Shows the daily sign-in popup: it lists the daily_gold entries in a grid adapter, has a sign-in
 * button whose image depends on today's entry, and a switch tied to the stored sign-in reminder
 * setting. onCreate finds today's entry and keeps it in currentGold. The button image and
 * onSignInClick both read currentGold, so that scan must run before the button is set up. Signing
 * in passes today's entry to rewardCallback, and closing calls cancelCallback; both then dismiss
 * the dialog.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.walk.utils.WalkUtils
import com.garrilix.walk.widget.SmallTrackSwitch
import unnamed.DensityUtils
import unnamed.StatisticsHelper

@SuppressLint("ViewConstructor")
class KNewSignInTaskDialog(
    private val ownerActivity: Activity,
    private val signInData: SignInDataHomeBean,
    private val rewardCallback: (SignInDataHomeBean.DailyGold) -> Unit,
    private val cancelCallback: () -> Unit,
) : BaseCenterPopup(ownerActivity){

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_sign_in_task_k
    }


    private val itemAdapter by lazy { SignInTaskNewAdapter() }

    // 记录对应的后台数据
    private var currentGold: SignInDataHomeBean.DailyGold? = null

    override fun onCreate() {
        super.onCreate()

        findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)?.apply {
            this.setShowText(false)
            // The switch starts from the stored reminder flag, which onReminderToggled also
            // compares against.
            this.isChecked = WalkUtils.isSignRemindOn(ownerActivity)
            this.setOnCheckedChangeListener { buttonView, isChecked ->
                onReminderToggled(this, buttonView, isChecked)
            }
        }

        findViewById<RecyclerView>(R.id.signInRv)?.apply {

            addItemDecoration(GridSpacingItemDecoration(4, DensityUtils.dp(4), DensityUtils.dp(10), false))
            adapter = itemAdapter
        }

        if (signInData.daily_gold.isNotEmpty()) {
            // today stays 0 and currentGold stays null if no entry has is_today; if several
            // entries have it, the last one wins.
            var today = 0
            // 找到当前后台显示的签到数据
            signInData.daily_gold.forEach {
                if (it.is_today) {
                    today = it.day
                    currentGold = it
                }
            }
            // 重新设置下选中的天数
            signInData.daily_gold.forEach {
                it.today = today
            }
            // 最后一项使用另一种条目类型
            signInData.daily_gold[signInData.daily_gold.size - 1].itemType = 1
            itemAdapter.submitList(signInData.daily_gold)
        }

        findViewById<ImageView>(R.id.closeIv)?.setOnClickListener {
            onCloseClick(it)
        }

        // 去签到按钮
        findViewById<ImageView>(R.id.signInBtn)?.apply {
            this.animation = AnimationUtils.loadAnimation(ownerActivity,R.anim.dialog_double_btn_anim)
            // A positive jlsp_num on today's entry picks the ad version of the button image; a
            // null currentGold counts as 0 and gives the plain image.
            if ((currentGold?.jlsp_num ?: 0) > 0) {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn_ad)
            } else {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn)
            }
            this.setOnClickListener {
                onSignInClick(it)
            }
        }
    }

    /**
     * Does nothing unless currentGold is set and marked is_today, so the dialog stays open when no
     * entry for today was found; otherwise it logs the click, passes the entry to rewardCallback
     * and dismisses.
     */
    private fun onSignInClick(view: View) {
        currentGold?.let {
            if (it.is_today) {
                StatisticsHelper.getInstance().onEvent(ownerActivity, "homepage_sign_click");
                rewardCallback.invoke(it)
                dismiss()
            }
        }
    }

    private fun onCloseClick(view: View) {
        cancelCallback.invoke()
        dismiss()
    }

    /**
     * Runs for both user taps and the reset at the end of this method; the early return skips any
     * call where the new switch state already matches the stored reminder setting.
     */
    private fun onReminderToggled(
        sts: SmallTrackSwitch,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        if (isChecked == WalkUtils.isSignRemindOn(ownerActivity)) {
            return
        }

        if (isChecked) {
            StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "homepg_signbegin_click");
        }

        val walkUtils = WalkUtils()
        walkUtils.setSignRemind(WalkUtils.REQUEST_CODE, ownerActivity, isChecked)

        // Puts the switch back to its previous position after asking WalkUtils to change the
        // reminder. This assignment fires the listener again, which returns at the first check as
        // long as the stored setting still equals !isChecked.
        sts.isChecked = !isChecked
    }
}
