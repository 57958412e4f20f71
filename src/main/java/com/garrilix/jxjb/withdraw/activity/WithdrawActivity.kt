/*
 * Hosts the withdraw screen: onCreate first runs three daily click-report routines, then sets up
 * the window, fills skipFromNewWithdrawDialog through router injection, and shows a
 * WithdrawFragment. Each routine stores its own date key in SpHelper. Once the stored day differs
 * from today, it sends bucketed click counts to StatisticsHelper and resets them. finish posts the
 * injected skip value on EventBus, so subscribers to SkipFromDialogEvent get the value this screen
 * was opened with.
 */
package com.garrilix.jxjb.withdraw.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.common.event.SkipFromDialogEvent
import com.garrilix.common.utils.DateUtils
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import com.garrilix.walk.R

import org.greenrobot.eventbus.EventBus

import unnamed.RouterHelper
import unnamed.SpHelper
import unnamed.StatisticsHelper

/**
 * Navigating to this router path opens this activity.
 */
@Route(path = "/b_walk_feed/NewWithDrawActivity")
open class WithdrawActivity : BaseFragmentActivity() {

    /**
     * Cached fragment: loadWithdrawFragment fills it on the first call and reuses it on later
     * calls.
     */
    private var withdrawFragment: WithdrawFragment? = null
    @JvmField
    @Autowired(name = "skip_from_new_withdraw_dialog")
    var skipFromNewWithdrawDialog = ""

    companion object {
        /**
         * 页面类名为 HomeActivity 且日期变化后，上报已记录的赚钱与视频点击次数并清零
         */
        @JvmStatic
        private fun trackEarnMoneyClicks(activity: WithdrawActivity) {
            // Label for the else branches below, which are reached once a count is three or more.
            val extra = "3\u6b21\u53ca\u4ee5\u4e0a"
            val name: String = activity::class.java.simpleName
            // simpleName comes from the runtime class, so this block runs only for a subclass of
            // this open class named HomeActivity. For WithdrawActivity itself, nothing is reported
            // or stored.
            if ("HomeActivity" == name) {
                val curDate = DateUtils.getCurrentDate()
                // With no stored date, the default of today makes the first run count as the same
                // day, so nothing is reported.
                val cur = SpHelper.getString("withdraw_cur_date", curDate)
                val current = DateUtils.getCurrentDate()
                // An empty current date skips the report, but the date is still stored below.
                if (!TextUtils.isEmpty(current) && current != cur) {
                    val startCount = SpHelper.getInt("earn_money_click_count", 0)
                    // A zero count sends no event but is still reset. A count of 5, for example,
                    // falls to the else branch and is sent with the three-or-more label.
                    if (startCount > 0) {
                        StatisticsHelper.onEvent(
                            AppConfig2.instance, "earnmoney-click", "earnmoney-click-count",
                            when (startCount) {
                                1 -> "1"
                                2 -> "2"
                                else -> extra
                            }
                        )
                    }
                    SpHelper.putInt("earn_money_click_count", 0)
                    val taskCount = SpHelper.getInt("extra_click_count", 0)
                    if (taskCount > 0) {
                        StatisticsHelper.onEvent(
                            AppConfig2.instance, "cashoutpage-vedio-click", "count-vedio-click",
                            when (taskCount) {
                                1 -> "1"
                                2 -> "2"
                                else -> extra
                            }
                        )
                    }
                    SpHelper.putInt("extra_click_count", 0)
                }
                // The date is written on every pass, not only when the day changes, so the next
                // launch compares against today.
                SpHelper.putString("withdraw_cur_date", DateUtils.getCurrentDate())
            }
        }

        /**
         * 页面类名为 HomeActivity 且日期变化后，上报已记录的红包雨开始点击次数并清零
         */
        @JvmStatic
        private fun trackRedRainClicks(activity: WithdrawActivity) {
            val name: String = activity::class.java.simpleName
            if ("HomeActivity" == name) {
                val curDate = DateUtils.getCurrentDate()
                // This routine uses its own date key, so it detects a day change independently of
                // the other two.
                val cur = SpHelper.getString("red_start_cur_date", curDate)
                val current = DateUtils.getCurrentDate()
                if (!TextUtils.isEmpty(current) && current != cur) {
                    val startCount = SpHelper.getInt("red_start_click_count", 0)
                    if (startCount > 0) {
                        StatisticsHelper.onEvent(
                            AppConfig2.instance, "redpacketrain-homepage", "redpacketrain-play-click",
                            when (startCount) {
                                1 -> "1\u6b21"
                                2 -> "2\u6b21"
                                3 -> "3\u6b21"
                                4 -> "4\u6b21"
                                else -> "5\u6b21\u53ca\u4ee5\u4e0a"
                            }
                        )
                    }
                    SpHelper.putInt("red_start_click_count", 0)
                }
                SpHelper.putString("red_start_cur_date", DateUtils.getCurrentDate())
            }
        }

        /**
         * 页面类名为 HomeActivity 且日期变化后，上报已记录的任务列表点击次数
         */
        @JvmStatic
        private fun trackTaskListClicks(activity: WithdrawActivity) {
            val name: String = activity::class.java.simpleName
            if ("HomeActivity" == name) {
                val curDate = DateUtils.getCurrentDate()
                // Separate date key again, so this routine's day check does not depend on the
                // other routines having run.
                val cur = SpHelper.getString("red_task_cur_date", curDate)
                val current = DateUtils.getCurrentDate()
                if (!TextUtils.isEmpty(current) && current != cur) {
                    // Each of the four counters is reported only if positive, and all use the same
                    // three buckets. For example, luckyCount 2 sends the second label under
                    // tasklist-xyzp-click.
                    val startCount = SpHelper.getInt("red_task_idiom_click_count", 0)
                    if (startCount > 0) {
                        StatisticsHelper.onEvent(
                            AppConfig2.instance, "redpacketrain-tasklist", "tasklist-cycg-click",
                            when (startCount) {
                                1 -> "点击去玩玩1次"
                                2 -> "点击去玩玩2次"
                                else -> "点击去玩玩3次及以上"
                            }
                        )
                    }
                    val luckyCount = SpHelper.getInt("red_task_lucky_click_count", 0)
                    if (luckyCount > 0) {
                        StatisticsHelper.onEvent(
                            AppConfig2.instance, "redpacketrain-tasklist", "tasklist-xyzp-click",
                            when (luckyCount) {
                                1 -> "点击去玩玩1次"
                                2 -> "点击去玩玩2次"
                                else -> "点击去玩玩3次及以上"
                            }
                        )
                    }
                    val groupCount = SpHelper.getInt("red_task_group_click_count", 0)
                    if (groupCount > 0) {
                        StatisticsHelper.onEvent(
                            AppConfig2.instance, "redpacketrain-tasklist", "tasklist-jqqhb-click",
                            when (groupCount) {
                                1 -> "点击去玩玩1次"
                                2 -> "点击去玩玩2次"
                                else -> "点击去玩玩3次及以上"
                            }
                        )
                    }
                    val videoCount = SpHelper.getInt("red_task_video_click_count", 0)
                    if (videoCount > 0) {
                        StatisticsHelper.onEvent(
                            AppConfig2.instance, "redpacketrain-tasklist", "tasklist-ad-click",
                            when (videoCount) {
                                1 -> "点击去玩玩1次"
                                2 -> "点击去玩玩2次"
                                else -> "点击去玩玩3次及以上"
                            }
                        )
                    }
                    // red_start_click_count is zeroed here as well as in trackRedRainClicks.
                    SpHelper.putInt("red_start_click_count", 0)
                    SpHelper.putInt("red_task_idiom_click_count", 0)
                    SpHelper.putInt("red_task_lucky_click_count", 0)
                    SpHelper.putInt("red_task_group_click_count", 0)
                    SpHelper.putInt("red_task_video_click_count", 0)
                }
                // Stored unconditionally, like the other routines, so a second launch on the same
                // day reports nothing.
                SpHelper.putString("red_task_cur_date", DateUtils.getCurrentDate())
            }
        }
    }

    override fun finish() {
        // Posts on every finish call, before the base finish runs. Subscribers receive an empty
        // string when the route supplied no value.
        EventBus.getDefault().post(SkipFromDialogEvent(skipFromNewWithdrawDialog))
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 点击统计先于页面创建执行
        trackEarnMoneyClicks(this)
        // This must come before trackTaskListClicks. That routine also zeroes
        // red_start_click_count, so reversing the calls would drop that count unreported on a day
        // change.
        trackRedRainClicks(this)
        trackTaskListClicks(this)
        proceedOnCreate(savedInstanceState)
    }

    private fun proceedOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The layout must be set before the fragment is placed into its R.id.content container.
        setContentView(R.layout.activity_fragment)
        try {
            // Fills skipFromNewWithdrawDialog from the intent extras. Any exception is printed and
            // reported, and the screen still opens with the field's current value.
            RouterHelper.getInstance().inject(this)
        } catch (e: Exception) {
            e.printStackTrace()
            RouterHelper.reportError(AppConfig2.instance)
        }
        loadWithdrawFragment()
    }

    private fun loadWithdrawFragment() {
        // On repeated calls the existing fragment is reused; the first call gets one from
        // WithdrawFragment.getInstance.
        withdrawFragment = if (withdrawFragment == null) {
            WithdrawFragment.getInstance()
        } else {
            withdrawFragment
        }
        // Places the fragment into the R.id.content container of the layout set in
        // proceedOnCreate.
        replaceFragment(withdrawFragment!!, R.id.content)
    }
}
