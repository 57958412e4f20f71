/*
 * Covers the daily and new-user sign-ins on the home and me pages against AppRun's backend
 * replacement. Tests set appConfig switches before login, tap through the popups, then check the
 * backend user's gold, signedOn, newerSign and withdraw records along with the texts shown. Later
 * steps change that record directly and post ContinueEvent(REFRESH_HOME), so the home reloads and
 * its dialog queue reacts to the new state.
 */
package com.garrilix.walk

import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.greenrobot.eventbus.EventBus
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.event.ContinueEvent
import backend.newerSign
import backend.withdraw
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class HomeSignInTest {
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        run = AppRun()
    }

    @After
    fun tearDown() = run.close()

    @Test
    fun signInFromTheMePageGivesTodaysGold() {
        // The players are taken before login, so the sound the sign-in result plays is among those
        // checked later.
        val players = SoundTest.players(60_000)
        run.login()
        run.clickText("去签到")
        run.waitFor("the sign-in popup") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(run.texts().containsAll(listOf("7天签到领现金", "今天", "第7天")))
        run.click(R.id.signInBtn)
        // Today's gold is the ISO weekday number times 100, from Monday as 1 to Sunday as 7; a
        // Wednesday gives 300.
        val gold = LocalDate.now().dayOfWeek.value * 100
        run.waitFor("the signed user") { run.server.users.values.single().signedOn == LocalDate.now() }
        assertEquals(gold, run.server.users.values.single().gold)
        run.waitFor("the gold result") { "签到成功，获得 $gold 金币" in run.texts() }
        // The coin-or-withdraw sound must actually be playing after the sign-in result.
        assertTrue(players.any { it.sourceResId == R.raw.coin_or_withdraw_result_autio && it.isReallyPlaying })
        run.click(R.id.closeIv)
        run.clickText("首页")
        run.waitFor("the signed task") { "已领取" in run.texts() }
        run.clickText("我的")
        run.waitFor("the signed me page") { "去领钱" in run.texts() }
    }

    @Test
    fun closingTheSignInOffersTheRandomWithdraw() {
        // sjtx_switch on makes closing the sign-in popup open the random withdraw dialog.
        run.server.appConfig["sjtx_switch"] = true
        run.login()
        run.clickText("去签到")
        run.waitFor("the sign-in popup") { "7天签到领现金" in run.texts() }
        run.click(R.id.closeIv)
        run.waitFor("the random withdraw") { "提现金额已解锁，明日再来提现" in run.texts() }
        run.click(R.id.closeIv)
        // Closing that dialog as well leaves the page on BaseReplaceFragmentActivity, with no
        // further screen opened.
        assertTrue(run.top is BaseReplaceFragmentActivity)
    }

    @Test
    fun newUsersSevenDaySignInPaysTheDayAndItsFinishedBalanceIsWithdrawn() {
        // newer_sign_pop on makes the home show the new user's seven-day sign-in after login.
        run.server.appConfig["newer_sign_pop"] = true
        run.loginHome()
        run.waitFor("the 7-day sign-in") { "新人七天签到" in run.texts() }
        run.clickText("签到领 ¥0.30")
        val sign = run.server.users.values.single().newerSign
        run.waitFor("the signed day") { ShadowToast.getTextOfLatestToast() == "签到成功，¥0.30已存入签到余额" }
        // Day one pays 0.30 into the sign-in balance; the user's money is not touched.
        assertEquals(listOf(1, 0.3), listOf(sign.days, sign.balance))
        // Moving the record to day 7 with 5.0 left makes the next reload offer the finished
        // balance's withdraw.
        sign.days = 7
        sign.balance = 5.0
        EventBus.getDefault().post(ContinueEvent(AdPlacement.REFRESH_HOME))
        run.waitFor("the balance dialog") { "签到余额 ¥5.00" in run.texts() }
        assertTrue(run.texts().containsAll(listOf("剩余可提现金额", "提现规则")))
        run.clickText("继续提现")
        run.waitFor("the withdrawn balance") { sign.balance == 0.0 }
        // A single withdraw record is kept, for the whole 5.0.
        assertEquals(5.0, run.server.users.values.single().withdraw.records.single()["money"])
        // It shows once: money left again doesn't bring it back on a reload.
        sign.balance = 1.0
        run.server.users.values.single().gold = 7
        EventBus.getDefault().post(ContinueEvent(AdPlacement.REFRESH_HOME))
        // A header gold of 7 proves the reload ran; it is read from the activity's own window,
        // whatever dialog is up.
        run.waitFor("the refreshed home") { "金币：7" in run.texts(run.top.window.decorView) }
        // Lets any dialog the reload queued appear before its absence is asserted.
        run.waitFor()
        assertFalse("签到余额 ¥1.00" in run.texts())
    }

    @Test
    fun finishedSignInsBalanceTakesItsTurnAfterTheQueuedGoldDialog() {
        run.loginHome()
        run.waitFor("the tasks") { "每日签到" in run.texts() }
        val user = run.server.users.values.single()
        // The sign-in is finished with money left, and newer_sign_pop is switched on only after
        // the first load, so only a later reload can bring the balance dialog.
        user.newerSign.days = 7
        user.newerSign.balance = 5.0
        run.server.appConfig["newer_sign_pop"] = true
        // The gold's reload finds the finished sign-in: its balance waits behind the gold dialog.
        run.click(R.id.floatingWidget)
        run.waitFor("the reload") { user.gold > 0 && "金币：${user.gold}" in run.texts(run.top.window.decorView) }
        run.waitFor()
        // The gold dialog shows first, ahead of the balance.
        assertTrue("恭喜获得 ${user.gold} 金币" in run.texts())
        run.click(R.id.closeIv)
        // Only once the gold dialog is closed does the queued balance dialog show.
        run.waitFor("the balance dialog") { "签到余额 ¥5.00" in run.texts() }
        // Closed while the sign-in is unfinished, tomorrow's balance follows.
        user.newerSign.days = 6
        user.gold = 7
        EventBus.getDefault().post(ContinueEvent(AdPlacement.REFRESH_HOME))
        run.waitFor("the refreshed home") { "金币：7" in run.texts(run.top.window.decorView) }
        // Closing the balance at day 6 brings the tomorrow's-balance dialog with its reminder.
        run.click(R.id.closeIv)
        run.waitFor("tomorrow's balance") { run.texts().containsAll(listOf("明日可提现", "签到余额 ¥5.00", "提醒我")) }
    }
}
