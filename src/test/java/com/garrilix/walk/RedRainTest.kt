/*
 * Tests the red-envelope rain tab and its rounds against the fake backend's per-user rain and
 * withdraw state. setUp pauses the Choreographer, logs in, and marks the user signed and entered,
 * so the tab opens to its play view. Each test edits user.rain or user.withdraw before opening the
 * tab. openTab waits for the "剩余" count and then moves the clock past the tap throttle; tab() taps
 * a title in the home tab bar; envelopes() walks the window's view tree for views tagged as
 * falling envelopes.
 */
package com.garrilix.walk

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import backend.rain
import backend.withdraw
import androidx.fragment.app.FragmentActivity
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFallingFragment
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment
import com.garrilix.walk.plays.activity.LuckyRedActivity
import com.garrilix.walk.plays.activity.CircleLotteryActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.common.webview.WebViewActivity
import com.common.withdraw.dialog.PayBindDialog
import com.garrilix.common.utils.ScreenUtils
import unnamed.SpHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RedRainTest {
    private lateinit var run: AppRun
    /**
     * This is the object the server keeps, so the tests' edits reach the backend and its changes
     * show up in assertions.
     */
    private lateinit var user: BackendServer.User

    @Before
    fun setUp() {
        // Animation frames follow the looper's clock: a falling envelope takes its time.
        ShadowChoreographer.setPaused(true)
        run = AppRun().login()
        // Login leaves one user on the server, so first() is that user.
        user = run.server.users.values.first()
        user.rain.signed = true
        user.rain.entered = true
    }

    @After
    fun tearDown() = run.close()

    private fun openTab() {
        run.clickText("红包雨")
        run.waitFor("the rain tab") { run.texts().any { it.startsWith("剩余") } }
        // A tap within half a second of the last one is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }


    private fun tab(title: String) {
        val bar = run.top.findViewById<ViewGroup>(R.id.home_tabs)
        (0 until bar.childCount).map { bar.getChildAt(it) as TextView }.first { it.text == title }.performClick()
        run.waitFor()
    }

    private fun envelopes(root: View = run.top.window.decorView): List<View> = when {
        // A tagged view is returned without searching inside it, and untagged leaf views add
        // nothing.
        root.tag == RedEnvelopRainFallingFragment.ENVELOPE -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { envelopes(root.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun tabShowsTheBackendsRainState() {
        user.rain.red = 12.5
        user.rain.plays = 2
        openTab()
        val texts = run.texts()
        assertTrue(texts.toString(), "12.50" in texts && "剩余2次机会" in texts && "抢红包赢100元" in texts)
        // Worked: the 100 target less 12.5 earned leaves 87.50.
        assertTrue("离提现100元仅差87.50元" in texts)
        assertTrue(texts.containsAll(listOf("成语答题", "幸运转盘", "抢红包", "看视频")))
    }

    @Test
    fun noPlaysLeftAsksForTasks() {
        user.rain.plays = 0
        openTab()
        assertTrue("完成任务后可玩" in run.texts())
    }

    @Test
    fun aTaskIsDoneThenClaimedForAPlay() {
        user.rain.plays = 0
        openTab()
        run.clickText("去完成")
        // Task states are strings keyed by task id: "1" once the quiz is done, "2" once it has
        // been claimed for a play (checked below).
        run.waitFor("the quiz page") { user.rain.tasks["1"] == "1" && run.top is BaseReplaceFragmentActivity }
        run.top.finish()
        run.waitFor()
        // Back from the other page: the tab shows again and reloads.
        tab("我的")
        tab("红包雨")
        run.waitFor("the claim") { "领取" in run.texts() }
        // The claim tap would fall within the half-second throttle otherwise.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        run.clickText("领取")
        run.waitFor("the play") { "剩余1次机会" in run.texts() }
        assertEquals("2", user.rain.tasks["1"])
    }

    @Test
    fun wheelTaskOpensTheWheel() {
        // With task "1" already at "2", the "去完成" tap leads to the wheel instead of the quiz.
        user.rain.tasks["1"] = "2"
        openTab()
        run.clickText("去完成")
        run.waitFor("the wheel") { run.top is CircleLotteryActivity }
    }

    @Test
    fun withdrawBelowTheTargetShowsTheGap() {
        user.rain.red = 40.0
        openTab()
        run.clickText("提现")
        // Worked: 100 less 40 leaves 60.00.
        assertEquals("还差60.00元可以提现", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fullBalanceWithdrawsToTheBoundAccount() {
        user.rain.red = 100.0
        user.rain.verifyCaptcha = true
        user.withdraw.bindZfb = true
        run.clickText("红包雨")
        // A full balance brings up a dialog instead of the play view, so openTab's wait for "剩余"
        // is not used.
        run.waitFor("the full balance dialog") { "立即提现" in run.texts() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        run.clickText("立即提现")
        // Paid, the round is over: the finish dialog follows the paid one.
        run.waitFor("the finish dialog") { "本轮红包雨活动已结束" in run.texts() }
        assertEquals(0.0, user.rain.red, 1e-9)
        assertFalse(user.rain.verifyCaptcha)
        run.clickText("回到首页")
        assertFalse("本轮红包雨活动已结束" in run.texts())
    }

    /**
     * Withdraws the full balance to the unbound [account], bound on the way.
     */
    private fun withdrawToUnbound(account: String) {
        user.rain.red = 100.0
        run.clickText("红包雨")
        run.waitFor("the full balance dialog") { "立即提现" in run.texts() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        run.clickText("立即提现")
        run.clickText(account)
        run.clickText("确定")
        // The builder sets no width: the popup takes its own (getMaxWidth, the screen's width).
        val bind = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertTrue(bind is PayBindDialog)
        assertEquals(ScreenUtils.getScreenWidth(null), bind.layoutParams.width)
        run.clickText("立即绑定")
    }

    @Test
    fun fullBalanceToAnUnboundWechatBindsItFirst() {
        user.withdraw.bindWx = false
        withdrawToUnbound("微信")
        // The WeChat bind sets payType 1 but withdraws nothing yet, so no record is added.
        run.waitFor("the bind") { user.rain.payType == 1 }
        assertTrue(ShadowToast.showedToast("微信绑定成功") && user.withdraw.bindWx)
        assertTrue(user.withdraw.records.isEmpty())
    }

    @Test
    fun fullBalanceToAnUnboundAlipayBindsItAndWithdraws() {
        withdrawToUnbound("支付宝")
        run.waitFor("the withdraw") { user.withdraw.records.isNotEmpty() }
        assertTrue(user.withdraw.bindZfb)
        assertEquals("支付宝", user.withdraw.records.single()["payType"])
    }

    @Test
    fun rainCountsTheCaughtEnvelopesAndTheBalanceGrows() {
        openTab()
        run.click(R.id.startIv)
        // Each caught envelope counts; two leave 0.10 on the server, and the ad button doubles the
        // round to 0.20.
        run.waitFor("the rain") { run.top is BaseReplaceFragmentActivity && envelopes().size >= 2 }
        envelopes().take(2).forEach { it.performClick(); run.waitFor() }
        assertTrue("已抢到2个" in run.texts())
        run.clickText("结束")
        run.waitFor("the result") { run.texts().contains("去提现") }
        assertEquals(0.10, user.rain.red, 1e-9)
        run.click(R.id.startAdTv)
        run.waitFor("the doubled result") { "本轮共获得0.20元" in run.texts() }
        run.clickText("继续")
        run.waitFor("the tab again") { run.top is HomeActivity && "0.20" in run.texts() }
        // The round used the one play, leaving "剩余0次机会".
        assertTrue("剩余0次机会" in run.texts())
    }

    @Test
    fun aRoundsResultGoesOnToItsWithdrawNotice() {
        openTab()
        run.click(R.id.startIv)
        run.waitFor("the rain") { run.top is BaseReplaceFragmentActivity }
        run.clickText("结束")
        run.clickText("去提现")
        // No envelope was caught, so the notice reports 0.00.
        run.waitFor("the withdraw notice") { "本轮获得0.00元，余额满100元可提现" in run.texts() }
        run.clickText("稍后再说")
        run.waitFor("the tab again") { run.top is HomeActivity }
    }

    @Test
    fun aPlayCoolsTheStartButtonDown() {
        // coolUntil is in epoch milliseconds; 30 seconds ahead keeps the start button disabled
        // with a countdown.
        user.rain.coolUntil = System.currentTimeMillis() + 30_000
        openTab()
        run.waitFor("the countdown") { run.texts().any { it.endsWith("后可玩") } }
        assertFalse(run.top.findViewById<View>(R.id.startIv).isEnabled)
        run.click(R.id.startIv)
        run.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "红包雨冷却中" }
        assertFalse(run.top is BaseReplaceFragmentActivity)
    }

    @Test
    fun coolingsEndAsksTheBackendForTheButton() {
        user.rain.plays = 0
        user.rain.coolUntil = System.currentTimeMillis() + 30_000
        openTab()
        run.waitFor("the countdown") { run.texts().any { it.endsWith("后可玩") } }
        // The cooling is cleared on the server, and the clock moves 31 s past the countdown so the
        // tab asks the backend again.
        user.rain.coolUntil = 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        // No plays are left: the button stays off.
        run.waitFor("the backend's answer") { "完成任务后可玩" in run.texts() }
        assertFalse(run.top.findViewById<View>(R.id.startIv).isEnabled)
    }

    @Test
    fun aFinishedRoundStartsNoRain() {
        user.rain.finished = true
        run.clickText("红包雨")
        run.waitFor("the finish dialog") { "本轮红包雨活动已结束" in run.texts() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // performClick reaches the button without the text lookup, which checks that it refuses.
        run.top.findViewById<View>(R.id.startIv).performClick()
        run.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "本轮红包雨活动已结束" }
        assertFalse(run.top is BaseReplaceFragmentActivity)
    }

    @Test
    fun unsignedUserSignsUpWithWechat() {
        user.rain.signed = false
        user.withdraw.bindWx = false
        run.clickText("红包雨")
        // The sign-up binds WeChat, and the bound account is the one signed up with.
        run.clickText("微信报名")
        run.waitFor("the sign-up result") { run.top is BaseReplaceFragmentActivity && "去抢红包" in run.texts() }
        assertTrue(ShadowToast.showedToast("微信绑定成功") && user.withdraw.bindWx)
        // The default of 2 means only a stored 1 passes, so the WeChat choice must have been
        // saved.
        assertEquals(1, SpHelper.getInt("red_sign_withdraw_type", 2))
        assertTrue(user.rain.signed && user.rain.payType == 1 && "99.0" in run.texts())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        run.clickText("去抢红包")
        run.waitFor("the rain") { envelopes().isNotEmpty() }
    }

    @Test
    fun channelChangeOpensTheLuckyRedPacketPlay() {
        openTab()
        val rain = (run.top as FragmentActivity).supportFragmentManager.fragments.first { it is RedEnvelopRainFragment }
        (rain as RedEnvelopRainFragment).mViewModel.changeChannel.value = true
        run.waitFor("the 抽红包 play") { run.top is LuckyRedActivity }
    }

    @Test
    fun rulesAndWithdrawRecordsOpenFromTheTab() {
        // The record is keyed money, date, status and payType, and is shown as "支付宝提现 100.0元
        // <date>  已到账".
        user.withdraw.records.add(mapOf("money" to 100.0, "date" to "2026-01-01", "status" to "已到账", "payType" to "支付宝"))
        openTab()
        run.clickText("规则")
        assertTrue(run.top is WebViewActivity)
        assertEquals("https://rain.example/rule", run.top.intent.getStringExtra("Url"))
        run.top.finish()
        run.waitFor()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        run.clickText("提现记录")
        run.waitFor("the records") { run.top is NewWithDrawDataActivity && "支付宝提现 100.0元  2026-01-01  已到账" in run.texts() }
    }
}
