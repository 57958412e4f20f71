/*
 * Checks the home page's reward dialogs against the user record that AppRun's backend replacement
 * holds: floating and queued gold, running and new-user red packets, doubled gold and the targeted
 * withdraw. Each test logs in to home and often waits for the task list. It then taps a view or
 * posts an EventBus event the page listens for, and waits until a dialog shows or the server-side
 * gold or money changes. ShadowDialog tells whether the latest dialog is up. find and tap walk and
 * touch the real view tree where a click by id isn't enough.
 */
package com.garrilix.walk

import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.RandomCoinEvent
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.plays.activity.LuckyRedActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import android.Manifest
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import backend.withdraw
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.ContinueEvent
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeRewardsTest {
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        run = AppRun()
    }

    @After
    fun tearDown() = run.close()

    /**
     * This is true only when a dialog has been shown and the latest one is still up; a null from
     * getLatestDialog, before any dialog, reads as false.
     */
    private fun dialogShowing() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Test
    fun floatingRedPacketGivesGoldAddedAtTheBackend() {
        run.loginHome()
        run.waitFor("the tasks") { "每日签到" in run.texts() }
        run.click(R.id.floatingWidget)
        run.waitFor("the gold") { dialogShowing() }
        // single() fails the test unless the backend holds exactly one user.
        val gold = run.server.users.values.single().gold
        // The floating packet's amount is only bounded to 50..300 and then matched against the
        // dialog's text, so the test needs no fixed value.
        assertTrue(gold in 50..300)
        assertTrue("恭喜获得 $gold 金币" in run.texts())
    }

    @Test
    fun queuedGoldDialogsShowOneAtATime() {
        run.loginHome()
        run.waitFor("the tasks") { "每日签到" in run.texts() }
        EventBus.getDefault().post(RandomCoinEvent())
        EventBus.getDefault().post(RandomCoinEvent())
        val shown = ArrayList<String>()
        repeat(2) {
            // It waits for a dialog whose first text hasn't been seen yet, so the second round
            // can't pass on the first dialog; that first text is taken as the dialog's gold line.
            run.waitFor("a gold dialog") { dialogShowing() && run.texts().first() !in shown }
            shown.add(run.texts().first())
            run.click(R.id.closeIv)
        }
        assertTrue(!dialogShowing())
        // Takes the first run of digits from each recorded line, so a line holding 120 gives 120.
        // The sum of both must equal the backend's gold, so each dialog's amount was added exactly
        // once.
        val golds = shown.map { Regex("\\d+").find(it)!!.value.toInt() }
        assertEquals(golds.sum(), run.server.users.values.single().gold)
    }

    @Test
    fun newUsersRedPacketVideoGivesTheReward() {
        // isNew 1 with money 0.30元 in userData makes the home show the new user's red packet
        // promising that sum, which the next assertions read back.
        run.server.appConfig["userData"] = mapOf("isNew" to 1, "money" to "0.30元")
        run.loginHome()
        run.waitFor("the new user's red packet") { "新人红包" in run.texts() }
        assertTrue("0.30元" in run.texts())
        run.click(R.id.watch_video)
        // The test waits on the backend record rather than the screen, so the reward counts only
        // once the server has stored it.
        run.waitFor("the promised money") { run.server.users.values.single().money == 0.3 }
        assertTrue("新人红包" !in run.texts())
    }

    @Test
    fun taskRowsOpenTheirPlays() {
        run.loginHome()
        run.clickText("抽红包")
        assertTrue(run.top is LuckyRedActivity)
        run.top.finish()
        // Lets the finished activity go, so the next text tap lands on the home again.
        run.waitFor()
        run.clickText("现金红包")
        assertTrue(run.top is CashRedEnvelopeActivity)
    }

    @Test
    fun runningRedPacketsVideoGivesItsRedPacket() {
        run.loginHome()
        run.waitFor("the tasks") { "每日签到" in run.texts() }
        // A YunDongEvent at POSITION_RED makes the page open the running red packet dialog.
        EventBus.getDefault().post(YunDongEvent("", false, YunDongEvent.POSITION_RED))
        run.waitFor("the running red packet") { dialogShowing() }
        run.click(R.id.btnIv)
        run.waitFor("the red packet") { run.server.users.values.single().money > 0 }
        // Formats the money with two decimals, the way the dialog's text shows it; 0.3 becomes
        // 0.30.
        val money = String.format("%.2f", run.server.users.values.single().money)
        run.waitFor("its result") { "恭喜获得 $money 元红包" in run.texts() }
        // The main button takes a tap at its own place and height.
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // Finds the TextView carrying the button's label and takes its parent as the button; the
        // !! fails the test if the label is missing.
        val button = find(run.screen()) { it is TextView && it.text == "立刻提现" }!!.parent as View
        // The button must be shorter than a quarter of the screen, so a view stretched over the
        // whole dialog can't pass as the button.
        assertTrue(button.height < run.screen().height / 4)
        // tap sends the touch through the screen at the button's centre, so hit-testing, not a
        // direct click, decides which view takes it.
        tap(button)
        assertFalse("恭喜获得 $money 元红包" in run.texts())
    }

    @Test
    fun goldDialogsAddTheirRewardToTheUsersGold() {
        run.loginHome()
        run.waitFor("the tasks") { "每日签到" in run.texts() }
        val user = run.server.users.values.single()
        // Gold is set straight on the backend record, and the refresh event then has to bring 4321
        // into the header before the random gold is added on top.
        user.gold = 4321
        EventBus.getDefault().post(ContinueEvent(AdPlacement.REFRESH_HOME))
        run.waitFor("the user's gold") { "金币：4321" in run.texts() }
        EventBus.getDefault().post(RandomCoinEvent())
        run.waitFor("the gold") { dialogShowing() }
        // The dialog's gold is added at the backend, so the stored total rises above 4321 and the
        // header must show exactly that new total.
        assertTrue(user.gold > 4321)
        assertEquals(user.gold.toString(), run.screen().findViewById<TextView>(R.id.userGoldTv).text.toString())
    }

    @Test
    fun randomGoldsVideoDoublesIt() {
        run.loginHome()
        run.waitFor("the tasks") { "每日签到" in run.texts() }
        EventBus.getDefault().post(RandomCoinEvent())
        run.waitFor("the gold") { dialogShowing() }
        val gold = run.server.users.values.single().gold
        run.click(R.id.doubleBtnLay)
        run.waitFor("the doubled gold") { run.server.users.values.single().gold != gold }
        // The video doubles what the dialog gave: 120 stored becomes 240.
        assertEquals(2 * gold, run.server.users.values.single().gold)
    }

    @Test
    fun newUsersWithdrawEndsInTheWithdrawSuccess() {
        // The reminder switch is on and both calendar permissions are granted before login, so the
        // later reminder tap finds them already granted.
        run.server.appConfig["calendar_remind"] = true
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        run.loginHome()
        // Only Alipay is bound, so the success dialog must show the blue Alipay icon checked
        // below.
        run.server.users.values.single().withdraw.apply {
            bindWx = false
            bindZfb = true
        }
        run.waitFor("the tasks") { "每日签到" in run.texts() }
        // What the page shows when the new user's targeted withdraw is due.
        (run.top as HomeActivity).supportFragmentManager.fragments.filterIsInstance<NewHomeStepFragment>().single().showRtaDialog(null)
        run.clickText("立即提现")
        run.waitFor("the withdraw success") { "提现已到账" in run.texts() }
        // The backend marks the targeted withdraw as done.
        assertTrue(run.server.users.values.single().rtaWithdrawn)
        assertTrue(run.texts().containsAll(listOf("+0.30", "提醒我明日签到")))
        assertEquals(R.mipmap.tx_icon_zfb_blue, shadowOf(run.screen().findViewById<ImageView>(R.id.topIv).drawable).createdFromResId)
        run.clickText("提醒我明日签到")
        run.clickText("继续赚钱")
        assertFalse(dialogShowing())
    }

    @Test
    fun newUsersRedPacketCountsDownToItsReward() {
        // nuserRedSwitch and nuser_red_time in userData make the packet count down and pay by
        // itself; the test never taps it.
        run.server.appConfig["userData"] = mapOf("isNew" to 1, "money" to "0.30元", "nuserRedSwitch" to 1, "nuser_red_time" to 3)
        run.loginHome()
        run.waitFor("the promised money") { run.server.users.values.single().money == 0.3 }
        // Searches every dialog shown so far, since the packet is no longer the latest one up;
        // single() fails if none or several hold the title.
        val packet = ShadowDialog.getShownDialogs().single { "新人红包" in run.texts(it.window!!.decorView) }
        assertTrue("奖励发放中..." in run.texts(packet.window!!.decorView))
        // The dialog keeps its payout text but has closed once the reward was paid.
        assertFalse(packet.isShowing)
    }

    @Test
    fun newUsersRedPacketClosesWithoutItsReward() {
        run.server.appConfig["userData"] = mapOf("isNew" to 1, "money" to "0.30元")
        run.loginHome()
        run.waitFor("the new user's red packet") { "新人红包" in run.texts() }
        run.click(R.id.closeTv)
        assertFalse("新人红包" in run.texts())
        // Closing without the video pays nothing, so the gold stays 0.
        assertEquals(0, run.server.users.values.single().gold)
    }

    /**
     * Depth-first search that returns the first matching view in child order; a matching root is
     * returned before its children are looked at.
     */
    private fun find(root: View, match: (View) -> Boolean): View? =
        if (match(root)) root else (root as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

    /**
     * A finger's tap at the middle of [view].
     */
    private fun tap(view: View) {
        // getLocationInWindow gives the view's top-left in window coordinates, and half the size
        // is added to reach the centre: a view at (100, 800) sized 200 by 60 is tapped at (200,
        // 830).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN and UP share one timestamp, so the pair reads as a tap and not a long press.
            run.screen().dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        // Lets the work the tap started run before the caller asserts.
        run.waitFor()
    }

    @Test
    fun topAdSlotShowsItsAdAndOpensItsLink() {
        run.loginHome()
        // Waits until the ad image has a drawable; the ?. keeps a not-yet-attached view from
        // throwing while the page builds.
        run.waitFor("the ad") { run.screen().findViewById<ImageView>(R.id.tui_a_iv)?.drawable != null }
        run.click(R.id.tui_a_iv)
        assertTrue(run.top is WebViewActivity)
        assertTrue(run.top.intent.getStringExtra("Url")!!.startsWith("https://ad.example/activity?slot=home_top"))
    }
}
