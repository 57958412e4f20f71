/*
 * Hosts RedEnvelopesFragment full-screen with the screen kept on, and logs an entry statistic each
 * time it is created. Before super.onCreate it runs three daily tracking passes. Each pass reads a
 * last-seen date and click counters from SpHelper, sends bucketed counts through StatisticsHelper
 * when the stored date differs from today, resets those counters and stores today's date.
 * Finishing is left to the base class, and the home step view's animation flag is not touched
 * here.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.common.utils.DateUtils
import com.garrilix.walk.R
import com.garrilix.walk.plays.fragment.RedEnvelopesFragment
import unnamed.SpHelper
import unnamed.StatisticsHelper

class RedEnvelopesActivity : BaseFragmentActivity() {

    /**
     * Kept between loadFragment calls, so a later call reuses the same instance instead of
     * building another.
     */
    private var redEnvelopesFragment: RedEnvelopesFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The tracking passes run first and depend only on stored preferences and the current
        // date, not on anything super.onCreate sets up.
        trackWithdrawClick()
        trackRedStartClick()
        trackRedTaskClick()
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_fragment)
        loadFragment()
        // Logged on every onCreate, including recreation after a configuration change.
        StatisticsHelper.getInstance().onEvent(this, "count_into_fanpai")
    }

    private fun loadFragment() {
        if (redEnvelopesFragment == null) {
            // Built through newInstance with false, not the constructor, and only when no instance
            // is held yet.
            redEnvelopesFragment = RedEnvelopesFragment.newInstance(false)
        }
        // The container id comes from the activity_fragment layout, so this runs only after
        // setContentView.
        replaceFragment(redEnvelopesFragment!!, R.id.content)
    }

    // Daily click statistics, only reported when the page is the home page
    private fun trackWithdrawClick() {
        // The gate compares the runtime simple name as a string rather than testing the type.
        val className = javaClass.simpleName
        if (className == "HomeActivity") {
            // The fallback of today's date means a first run with nothing stored sees no change
            // and only records the date.
            var lastDate: String? = SpHelper.getString("withdraw_cur_date", DateUtils.getCurrentDate())
            var curDate: String? = DateUtils.getCurrentDate()
            // An empty current date skips reporting, though it is still written below. A differing
            // date reports the counts kept since the stored date.
            if (!TextUtils.isEmpty(curDate) && curDate != lastDate) {
                var count = SpHelper.getInt("earn_money_click_count", 0)
                if (count > 0) {
                    // For example, 1 and 2 get their own labels, while 3, 8 or any higher count
                    // shares the third.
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
                // Cleared even when nothing was sent, so a 0 counter stays 0 and counting restarts
                // for the new date.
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
                // The video counter is reported and reset independently of the earn-money
                // counter's value.
                SpHelper.putInt("extra_click_count", 0)
            }
            // Written on every pass, so the stored date always follows the most recent run.
            curDate = DateUtils.getCurrentDate()
            SpHelper.putString("withdraw_cur_date", curDate)

        }
    }

    /**
     * Uses its own date key and five buckets: 1 to 4 each map to a label, and 5 or more, such as
     * 9, share the last.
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
     * Four task counters are reported under one event id, each with its own action name and the 1,
     * 2, 3-or-more buckets. A counter at 0 sends nothing but is still cleared.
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
                // This zeroes the counter trackRedStartClick reports as well. onCreate calls that
                // pass first, so its value is read before this reset.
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
