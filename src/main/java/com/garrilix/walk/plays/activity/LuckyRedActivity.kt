/*
 * Hosts LuckyRedFragment full-screen with the screen kept on, logs an entry statistic, and manages
 * the home step view's gold-animation flag and page events around its own lifetime. onCreate first
 * runs three daily tracking passes. Each pass reads a last-seen date and click counters from
 * SpHelper, reports bucketed counts through StatisticsHelper when the date has changed, and resets
 * those counters. onCreate then builds the view and attaches the fragment. finish pairs with
 * onCreate: the animation flag cleared at creation is set back only when HomeActivity is on top
 * after this activity is removed, and otherwise a PageVisibleEvent is posted.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.app.AppNavigator
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.common.event.ActivityFinishEvent
import com.garrilix.common.event.PageVisibleEvent
import com.garrilix.common.utils.DateUtils
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.view.NewHomeStepView
import com.garrilix.walk.plays.fragment.LuckyRedFragment
import org.greenrobot.eventbus.EventBus
import unnamed.SpHelper
import unnamed.StatisticsHelper

class LuckyRedActivity : BaseFragmentActivity() {

    /**
     * Kept between loadFragment calls, so a repeated call puts the same fragment instance back
     * into the container instead of creating a new one.
     */
    private var luckyRedFragment: LuckyRedFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tracking passes run before super.onCreate and touch only stored preferences and
        // statistics, not the window or views.
        trackWithdrawClick()
        trackRedStartClick()
        trackRedTaskClick()
        super.onCreate(savedInstanceState)
        // Stays false while this screen is alive; finish sets it back to true only when the
        // activity returned to is HomeActivity.
        NewHomeStepView.canShowGoldAnimation = false
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_fragment)
        loadFragment()
        // Logged on every onCreate, so recreation after a configuration change counts as another
        // entry.
        StatisticsHelper.getInstance().onEvent(this, "count_into_chb")
    }

    private fun loadFragment() {
        if (luckyRedFragment == null) {
            luckyRedFragment = LuckyRedFragment()
        }
        // The container id comes from the layout set in onCreate, so this must be called after
        // setContentView.
        replaceFragment(luckyRedFragment!!, R.id.content)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun finish() {
        // The activity is removed before getTopActivity is read, so the check below is made
        // against the navigator without this activity in it.
        AppNavigator.getInstance().removeActivity(this)
        EventBus.getDefault().post(ActivityFinishEvent(true))
        // If a page other than HomeActivity is on top, it is told it is visible again. If
        // HomeActivity is on top, only the gold-animation flag is restored and no PageVisibleEvent
        // is sent.
        if (AppNavigator.getInstance().getTopActivity() !is HomeActivity) {
            EventBus.getDefault().post(PageVisibleEvent(true))
        }else{
            NewHomeStepView.canShowGoldAnimation = true
        }
        // super.finish runs last, after both events have been posted.
        super.finish()
    }

    // Daily click statistics, only reported when the page is the home page
    private fun trackWithdrawClick() {
        // The gate compares the runtime simple class name as a string, not the type, so only a
        // class whose simple name is exactly HomeActivity passes it.
        val className = javaClass.simpleName
        if (className == "HomeActivity") {
            // When no date is stored, the fallback is today's date, so the first run finds no
            // change, reports nothing and only records today.
            var lastDate: String? = SpHelper.getString("withdraw_cur_date", DateUtils.getCurrentDate())
            var curDate: String? = DateUtils.getCurrentDate()
            // A change of date reports the counts gathered since the stored date. For example,
            // earn_money_click_count of 5 sends the third label, and 0 sends nothing but the
            // counter is still reset.
            if (!TextUtils.isEmpty(curDate) && curDate != lastDate) {
                var count = SpHelper.getInt("earn_money_click_count", 0)
                if (count > 0) {
                    // Counts 1 and 2 get their own labels; every count from 3 up, such as 4 or 40,
                    // shares the third label.
                    var eventValue: String = when(count) {
                        1 -> "1"
                        2 -> "2"
                        else -> "3次及以上"
                    }
                    StatisticsHelper.onEvent(
                        AppConfig2.instance,
                        "earnmoney-click",
                        "earnmoney-click-count",
                        eventValue
                    )
                }
                // Reset whether or not an event was sent, so counting restarts from zero for the
                // new date.
                SpHelper.putInt("earn_money_click_count", 0)
                count = SpHelper.getInt("extra_click_count", 0)
                if (count > 0) {
                    var eventValue: String = when(count) {
                        1 -> "1"
                        2 -> "2"
                        else -> "3次及以上"
                    }
                    StatisticsHelper.onEvent(
                        AppConfig2.instance,
                        "cashoutpage-vedio-click",
                        "count-vedio-click",
                        eventValue
                    )
                }
                SpHelper.putInt("extra_click_count", 0)
            }
            // Today's date is written on every pass, changed or not, so the next comparison is
            // against the last date seen.
            curDate = DateUtils.getCurrentDate()
            SpHelper.putString("withdraw_cur_date", curDate)

        }
    }

    /**
     * Follows the same daily pattern as trackWithdrawClick for a single counter, but with five
     * buckets: 1 to 4 each get a label and 5 or more share the last, so 7 maps to the fifth label.
     * Its date has its own key, so this pass rolls over independently of the others.
     */
    private fun trackRedStartClick() {
        val className = javaClass.simpleName
        if (className == "HomeActivity") {
            var lastDate: String? = SpHelper.getString("red_start_cur_date", DateUtils.getCurrentDate())
            var curDate: String? = DateUtils.getCurrentDate()
            if (!TextUtils.isEmpty(curDate) && curDate != lastDate) {
                var count = SpHelper.getInt("red_start_click_count", 0)
                if (count > 0) {
                    var eventValue: String = when(count) {
                        1 -> "1次"
                        2 -> "2次"
                        3 -> "3次"
                        4 -> "4次"
                        else -> "5次及以上"
                    }
                    StatisticsHelper.onEvent(
                        AppConfig2.instance,
                        "redpacketrain-homepage",
                        "redpacketrain-play-click",
                        eventValue
                    )
                }
                SpHelper.putInt("red_start_click_count", 0)
            }
            curDate = DateUtils.getCurrentDate()
            SpHelper.putString("red_start_cur_date", curDate)

        }
    }

    /**
     * Reports four task counters under one event id, each with its own action name and the 1, 2,
     * 3-or-more buckets. Counters at 0 send nothing but are zeroed with the rest.
     */
    private fun trackRedTaskClick() {
        val className = javaClass.simpleName
        if (className == "HomeActivity") {
            var lastDate: String? = SpHelper.getString("red_task_cur_date", DateUtils.getCurrentDate())
            var curDate: String? = DateUtils.getCurrentDate()
            if (!TextUtils.isEmpty(curDate) && curDate != lastDate) {
                var count = SpHelper.getInt("red_task_idiom_click_count", 0)
                if (count > 0) {
                    var eventValue: String = when(count) {
                        1 -> "点击去玩玩1次"
                        2 -> "点击去玩玩2次"
                        else -> "点击去玩玩3次及以上"
                    }
                    StatisticsHelper.onEvent(
                        AppConfig2.instance,
                        "redpacketrain-tasklist",
                        "tasklist-cycg-click",
                        eventValue
                    )
                }
                count = SpHelper.getInt("red_task_lucky_click_count", 0)
                if (count > 0) {
                    var eventValue: String = when(count) {
                        1 -> "点击去玩玩1次"
                        2 -> "点击去玩玩2次"
                        else -> "点击去玩玩3次及以上"
                    }
                    StatisticsHelper.onEvent(
                        AppConfig2.instance,
                        "redpacketrain-tasklist",
                        "tasklist-xyzp-click",
                        eventValue
                    )
                }
                count = SpHelper.getInt("red_task_group_click_count", 0)
                if (count > 0) {
                    var eventValue: String = when(count) {
                        1 -> "点击去玩玩1次"
                        2 -> "点击去玩玩2次"
                        else -> "点击去玩玩3次及以上"
                    }
                    StatisticsHelper.onEvent(
                        AppConfig2.instance,
                        "redpacketrain-tasklist",
                        "tasklist-jqqhb-click",
                        eventValue
                    )
                }
                count = SpHelper.getInt("red_task_video_click_count", 0)
                if (count > 0) {
                    var eventValue: String = when(count) {
                        1 -> "点击去玩玩1次"
                        2 -> "点击去玩玩2次"
                        else -> "点击去玩玩3次及以上"
                    }
                    StatisticsHelper.onEvent(
                        AppConfig2.instance,
                        "redpacketrain-tasklist",
                        "tasklist-ad-click",
                        eventValue
                    )
                }
                // This also zeroes the counter trackRedStartClick reports. Because onCreate calls
                // trackRedStartClick first, that value has already been read by the time it is
                // reset here.
                SpHelper.putInt("red_start_click_count", 0)
                SpHelper.putInt("red_task_idiom_click_count", 0)
                SpHelper.putInt("red_task_lucky_click_count", 0)
                SpHelper.putInt("red_task_group_click_count", 0)
                SpHelper.putInt("red_task_video_click_count", 0)
            }
            curDate = DateUtils.getCurrentDate()
            SpHelper.putString("red_task_cur_date", curDate)

        }
    }
}
