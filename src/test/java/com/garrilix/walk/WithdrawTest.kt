package com.garrilix.walk

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import backend.WithdrawState
import backend.withdraw
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.jxjb.withdraw.activity.WithdrawActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.RouterHelper

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private lateinit var run: AppRun

    class Events {
        val posted = ArrayList<Any>()

        @Subscribe
        fun onRefresh(event: RefreshHomeEvent) {
            posted.add(event)
        }
    }

    private val events = Events()

    @Before
    fun setUp() {
        run = AppRun()
        EventBus.getDefault().register(events)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(events)
        run.close()
    }

    private val user get() = run.server.users.values.single()

    /**
     * The dialogs showing, newest first, then the top screen.
     */
    private fun roots(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed() + run.top.window.decorView

    private fun find(root: View, text: String): TextView? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    private fun dialogTexts() = roots().flatMap { run.texts(it) }

    private fun tap(text: String) {
        run.waitFor(text) { roots().any { find(it, text) != null } }
        val view = roots().firstNotNullOf { find(it, text) }
        generateSequence(view as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        run.waitFor()
    }

    /**
     * Logs in with [money] in the account and opens the withdraw screen from the me page.
     */
    private fun openWithdraw(money: Double = 10.0, setUp: WithdrawState.() -> Unit = {}) {
        run.login()
        user.money = money
        user.withdraw.setUp()
        run.clickText("提现")
        run.waitFor("the withdraw screen") { dialogTexts().containsAll(listOf("提现规则", "0.1元", String.format("%.2f", money))) }
    }

    @Test
    fun withdrawOpensFromTheHomesBalance() {
        run.loginHome()
        user.money = 0.5
        run.clickText("余额：0.00元")
        run.waitFor("the withdraw screen") { dialogTexts().containsAll(listOf("提现规则", "0.1元", "0.50")) }
    }

    @Test
    fun withdrawScreenShowsBalanceAndRules() {
        openWithdraw(0.5)
        assertTrue(dialogTexts().containsAll(listOf("0.50", "0.1元", "1.0元", "5.0元")))
        tap("1.0元")
        assertEquals(Color.WHITE, roots().firstNotNullOf { find(it, "1.0元") }.currentTextColor)
        assertTrue("金币不足，去赚更多" in dialogTexts())
        tap("0.1元")
        assertTrue("金币不足，去赚更多" !in dialogTexts())
    }

    private fun submit() {
        roots().firstNotNullOf { it.findViewById<View>(R.id.ib_cashout_withdraw) }.performClick()
        run.waitFor()
    }

    @Test
    fun withdrawGoesThroughPayTypeBindAndVerification() {
        openWithdraw(10.0) { verifyCaptcha = true }
        tap("5.0元")
        submit()
        tap("确定")
        tap("立即绑定")
        tap("去验证")
        run.waitFor("the paid notice") { "继续提现" in dialogTexts() && "5.00" in dialogTexts() }
        assertEquals(5.0, user.money, 0.001)
        assertEquals("支付宝", user.withdraw.records.single()["payType"])
        assertTrue(events.posted.single() is RefreshHomeEvent)
    }

    @Test
    fun phoneCheckRunsOnceThePermissionIsGranted() {
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        openWithdraw(10.0) { bindZfb = true; verifyPhone = 1 }
        tap("0.1元")
        submit()
        run.waitFor("the paid notice") { "继续提现" in dialogTexts() }
        assertEquals(0, user.withdraw.verifyPhone)
        assertEquals(9.9, user.money, 0.001)
    }

    @Test
    fun videoTaskGateOpensAfterTheVideosThenPays() {
        openWithdraw(10.0) { bindZfb = true }
        tap("1.0元")
        submit()
        tap("去完成")
        run.waitFor("the videos counted") { user.withdraw.dayVideo == 1 }
        tap("去完成")
        run.waitFor("the paid notice") { "继续提现" in dialogTexts() }
        assertEquals(2, user.withdraw.dayVideo)
        assertEquals(9.0, user.money, 0.001)
    }

    @Test
    fun lockedRandomAmountIsUnlockedByAVideo() {
        openWithdraw(10.0)
        tap("0.0元")
        submit()
        run.waitFor("the unlocked notice") { "提现金额已解锁，明日再来提现" in dialogTexts() }
        assertEquals("已解锁提现金额", ShadowToast.getTextOfLatestToast())
        assertTrue(user.withdraw.randomMoney > 0)
        assertTrue("${user.withdraw.randomMoney}元" in dialogTexts())
    }

    @Test
    fun smallAmountGoesToAlipayAndARefusalShowsItsMessage() {
        openWithdraw(10.0)
        user.withdraw.verifyCaptcha = true
        tap("0.1元")
        submit()
        assertTrue("支付宝打款失败" in dialogTexts())
        tap("立即绑定")
        run.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "请先完成安全验证" }
        assertTrue(user.withdraw.bindZfb)
        assertTrue(user.withdraw.records.isEmpty())
    }

    @Test
    fun refusalsShowTheirTipDialogs() {
        openWithdraw(10.0) { bindZfb = true; dailyLimit = 4.0 }
        tap("5.0元")
        submit()
        run.waitFor("the daily limit tip") { "今日提现金额超过限制！请明日再来" in dialogTexts() }
        tap("好的")
        user.withdraw.dailyLimit = 20.0
        user.withdraw.withdrawsLeft = 0
        submit()
        run.waitFor("the withdraws-left tip") { "可提现次数不足" in dialogTexts() }
        tap("知道了")
        user.withdraw.withdrawsLeft = 3
        user.money = 1.0
        submit()
        run.waitFor("the balance tip") { "账户红包余额不足" in dialogTexts() }
        assertTrue(user.withdraw.records.isEmpty())
    }

    private fun action() {
        roots().firstNotNullOf { it.findViewById<View>(R.id.btn_action) }.performClick()
        run.waitFor()
    }

    @Test
    fun progressDialogCountsVideosThenWithdraws() {
        openWithdraw(10.0) { extraFinished = 2; bindZfb = true }
        tap("看视频领取额外奖励")
        run.waitFor("the progress rows") { dialogTexts().containsAll(listOf("看第1个视频", "看第3个视频")) }
        action()
        run.waitFor("the video counted") { roots().firstNotNullOfOrNull { find(it, "看第3个视频") }?.currentTextColor == Color.GRAY }
        action()
        run.waitFor("the paid notice") { "继续提现" in dialogTexts() }
        assertEquals(9.5, user.money, 0.001)
        assertEquals(0, user.withdraw.extraFinished)
    }

    @Test
    fun rulesLinkAndCloseWithExtraDialog() {
        openWithdraw()
        tap("提现规则")
        assertEquals("https://agreement.example/txguize/index.html", run.top.intent.getStringExtra("Url"))
        run.top.finish()
        run.waitFor()
        tap("关闭")
        tap("残忍离开")
        assertFalse("提现规则" in dialogTexts())
    }

    @Test
    fun recordsListTheUsersWithdrawals() {
        openWithdraw()
        tap("提现记录")
        assertTrue(run.top is NewWithDrawDataActivity)
        run.waitFor("the empty notice") { ShadowToast.getTextOfLatestToast() == "没有提现记录" }
        run.top.finish()
        run.waitFor()
        repeat(2) { user.withdraw.records.add(mapOf("money" to 0.1 * (it + 1), "date" to "2026-01-0${it + 1}", "status" to "已到账", "payType" to "微信")) }
        tap("提现记录")
        run.waitFor("the records") { run.texts().containsAll(listOf("微信提现 0.2元  2026-01-02  已到账", "微信提现 0.1元  2026-01-01  已到账")) }
    }

    @Test
    fun withdrawScreenOpensByItsRouteAndFromTheSplash() {
        run.login()
        RouterHelper.navigate("/b_walk_feed/NewWithDrawActivity", bundleOf("skip_from_new_withdraw_dialog" to "UserWalletFragment"))
        run.waitFor("the routed screen") { run.top is WithdrawActivity && "0.1元" in dialogTexts() }
        assertEquals("UserWalletFragment", (run.top as WithdrawActivity).skipFromNewWithdrawDialog)
        run.top.finish()
        run.waitFor()
        val splash = Intent(run.app, InnerSplashActivityNew::class.java).putExtra(InnerSplashActivityNew.EXTRA_POSITION_KEY, 10)
        run.app.startActivity(splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        run.waitFor("the withdraw screen") { run.top is BaseReplaceFragmentActivity && "0.1元" in dialogTexts() }
    }
}
