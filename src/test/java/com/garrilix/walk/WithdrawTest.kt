/*
 * Exercises the withdraw flow against the backend state kept in run.server. It covers opening the
 * withdraw screen, choosing an amount and submitting, then the pay-type, binding, captcha, phone
 * and text-message checks, the video gates, the refusal tips, the progress and close dialogs, and
 * the records list. Tests seed the user's money and WithdrawState before the screen opens. They
 * then drive views through helpers that search the showing dialogs before the top screen, and
 * assert on both the shown texts and the backend state. An Events subscriber on the default
 * EventBus records each RefreshHomeEvent between setUp and tearDown.
 */
package com.garrilix.walk

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import backend.WithdrawState
import backend.rain
import backend.sentCodes
import backend.withdraw
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.jxjb.withdraw.activity.WithdrawActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.plays.activity.LuckyRedActivity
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
import signin.PhoneAuth
import unnamed.RouterHelper

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private lateinit var run: AppRun

    /**
     * Registered on the default EventBus for each test, so a withdraw's RefreshHomeEvent lands in
     * posted and can be counted.
     */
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
        // Both flags are static and some tests change them, so they go back to true and false
        // before the run closes.
        PhoneAuth.hasNumber = true
        BestInterFullRewardAdPresenter.closedEarly = false
        run.close()
    }

    private val user get() = run.server.users.values.single()

    /**
     * The dialogs showing, newest first, then the top screen.
     */
    private fun roots(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed() + run.top.window.decorView

    /**
     * Depth-first search for a TextView whose text equals text; a view that is not VISIBLE hides
     * its whole subtree, and the first match in child order wins.
     */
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
        // The matched text view may have no click listener itself, so the click goes to the
        // nearest view with one, starting from the text view and climbing through its ancestors;
        // first throws when none has one.
        generateSequence(view as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        run.waitFor()
    }

    /**
     * Logs in with [money] in the account and opens the withdraw screen from the me page.
     */
    private fun openWithdraw(money: Double = 10.0, setUp: WithdrawState.() -> Unit = {}) {
        run.login()
        // Money and the withdraw state are set after login and before the screen opens, so the
        // screen's first load reads them.
        user.money = money
        user.withdraw.setUp()
        run.clickText("提现")
        // The balance is awaited with two decimals: 0.5 as 0.50 and 10.0 as 10.00.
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
        // The chosen amount's text turns white; 1.0元 is more than the 0.50 balance, so the
        // shortage text shows until 0.1元 is chosen.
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
        // Unbound and with a captcha required, a 5.0元 withdraw passes through pay type, binding
        // and verification, leaving 10 − 5 = 5.0 and one record.
        openWithdraw(10.0) { verifyCaptcha = true; paidButtonText = "去看看余额" }
        tap("5.0元")
        submit()
        tap("确定")
        tap("立即绑定")
        tap("去验证")
        run.waitFor("the paid notice") { dialogTexts().containsAll(listOf("去看看余额", "已打款至支付宝", "5.00")) }
        // A big withdraw's notice is closed by its button only.
        assertFalse(roots().first { find(it, "去看看余额") != null }.findViewById<View>(R.id.closeIv).isShown)
        assertEquals(5.0, user.money, 0.001)
        assertEquals("支付宝", user.withdraw.records.single()["payType"])
        assertTrue(events.posted.single() is RefreshHomeEvent)
    }

    @Test
    fun phoneCheckRunsOnceThePermissionIsGranted() {
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        // With the permission granted and verifyPhone at 1, the withdraw goes through and resets
        // verifyPhone to 0; 10 − 0.1 leaves 9.9.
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
        // Each 去完成 tap counts one video in dayVideo; the second makes it 2 and lets the 1.0元
        // withdraw through, leaving 9.0.
        run.waitFor("the videos counted") { user.withdraw.dayVideo == 1 }
        tap("去完成")
        run.waitFor("the paid notice") { "继续提现" in dialogTexts() }
        assertEquals(2, user.withdraw.dayVideo)
        assertEquals(9.0, user.money, 0.001)
    }

    @Test
    fun lockedRandomAmountIsUnlockedByAVideo() {
        openWithdraw(10.0)
        // 0.0元 is the locked random amount: submitting it unlocks a positive randomMoney, which
        // then shows as its own option.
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
        // The captcha is required only after the screen opened; the 0.1元 path shows the payment
        // failure and binding, then the backend refuses with the captcha message and writes no
        // record.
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
        // Three refusals in turn, each from one seeded limit: 5.0 over a daily limit of 4.0, then
        // no withdraws left, then a 1.0 balance under the 5.0 still chosen.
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
        // With two extra videos finished, the rows run from the first to the third; one action
        // counts the third, shown grey, and the next withdraws 0.5, leaving 9.5 and extraFinished
        // back at 0.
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
    fun theCloseDialogsUnlockChoosesTheUnlockedAmount() {
        openWithdraw()
        tap("关闭")
        tap("继续解锁")
        run.waitFor("the unlocked notice") { "提现金额已解锁，明日再来提现" in dialogTexts() }
        // 继续解锁 on the close dialog unlocks randomMoney and selects it, so its option turns white.
        assertEquals(Color.WHITE, roots().firstNotNullOf { find(it, "${user.withdraw.randomMoney}元") }.currentTextColor)
    }

    @Test
    fun recordsListTheUsersWithdrawals() {
        openWithdraw()
        tap("提现记录")
        assertTrue(run.top is NewWithDrawDataActivity)
        run.waitFor("the empty notice") { ShadowToast.getTextOfLatestToast() == "没有提现记录" }
        run.top.finish()
        run.waitFor()
        // Two records are added after the first, empty visit; reopening lists them as lines built
        // from pay type, money, date and status.
        repeat(2) { user.withdraw.records.add(mapOf("money" to 0.1 * (it + 1), "date" to "2026-01-0${it + 1}", "status" to "已到账", "payType" to "微信")) }
        tap("提现记录")
        run.waitFor("the records") { run.texts().containsAll(listOf("微信提现 0.2元  2026-01-02  已到账", "微信提现 0.1元  2026-01-01  已到账")) }
    }

    @Test
    fun withdrawScreenOpensByItsRouteAndFromTheSplash() {
        run.login()
        // The route carries skip_from_new_withdraw_dialog, and the activity keeps its value in
        // skipFromNewWithdrawDialog.
        RouterHelper.navigate("/b_walk_feed/NewWithDrawActivity", bundleOf("skip_from_new_withdraw_dialog" to "UserWalletFragment"))
        run.waitFor("the routed screen") { run.top is WithdrawActivity && "0.1元" in dialogTexts() }
        assertEquals("UserWalletFragment", (run.top as WithdrawActivity).skipFromNewWithdrawDialog)
        run.top.finish()
        run.waitFor()
        // The inner splash given position 10 opens the withdraw screen inside a
        // BaseReplaceFragmentActivity.
        val splash = Intent(run.app, InnerSplashActivityNew::class.java).putExtra(InnerSplashActivityNew.EXTRA_POSITION_KEY, 10)
        run.app.startActivity(splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        run.waitFor("the withdraw screen") { run.top is BaseReplaceFragmentActivity && "0.1元" in dialogTexts() }
    }

    /**
     * The device's time passes by [ms], with the backend's answers.
     */
    private fun pass(ms: Long) {
        // The wait ends only once the device uptime is ms past its value at the call.
        val end = SystemClock.uptimeMillis() + ms
        run.waitFor { SystemClock.uptimeMillis() >= end }
    }

    @Test
    fun aVideoClosedBeforeItsEndGrantsNothing() {
        openWithdraw(10.0) { bindZfb = true }
        // With closedEarly set, each of the three video paths (the locked amount, the 去完成 gate and
        // the progress dialog) ends without counting, so all three counters stay 0.
        BestInterFullRewardAdPresenter.closedEarly = true
        tap("0.0元")
        submit()
        pass(2000)
        tap("1.0元")
        submit()
        tap("去完成")
        pass(2000)
        tap("看视频领取额外奖励")
        run.waitFor("the progress rows") { "看第1个视频" in dialogTexts() }
        action()
        pass(2000)
        assertEquals(listOf(0.0, 0, 0), listOf(user.withdraw.randomMoney, user.withdraw.dayVideo, user.withdraw.extraFinished))
    }

    @Test
    fun closingTheRedPacketsWithdrawClosesItsScreen() {
        run.login()
        run.clickText("抽红包")
        run.clickText("开红包")
        run.waitFor("the red packet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        run.click(R.id.doubleBtnIv)
        run.waitFor("the withdraw screen") { run.top is BaseReplaceFragmentActivity && "0.1元" in dialogTexts() }
        tap("关闭")
        tap("残忍离开")
        run.waitFor("the red packet page") { run.top is LuckyRedActivity }
    }

    @Test
    fun progressDialogsWithdrawPassesTheChecksAndStaysUntilPaid() {
        // Every check is armed: the first action is refused for the abnormal account while the
        // dialog stays; once that flag clears, the next action clears the captcha and phone
        // checks, sets bindWx and pays 0.5.
        openWithdraw(10.0) { extraFinished = 3; accountAbnormal = true; verifyCaptcha = true; verifyPhone = 1; bindWx = false }
        tap("看视频领取额外奖励")
        run.waitFor("the progress rows") { "看第3个视频" in dialogTexts() }
        action()
        run.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "系统检测账号状态异常" }
        assertTrue("看第3个视频" in dialogTexts())
        user.withdraw.accountAbnormal = false
        action()
        run.waitFor("the paid notice") { "继续提现" in dialogTexts() }
        assertFalse("看第3个视频" in dialogTexts())
        assertEquals(listOf(false, 0, true), listOf(user.withdraw.verifyCaptcha, user.withdraw.verifyPhone, user.withdraw.bindWx))
        assertEquals(9.5, user.money, 0.001)
    }

    @Test
    fun anAbnormalAccountIsToldSo() {
        openWithdraw(10.0) { bindZfb = true; accountAbnormal = true }
        tap("0.1元")
        submit()
        run.waitFor("the abnormal account's tip") { "系统检测账号状态异常" in dialogTexts() }
        assertFalse("提交成功" in dialogTexts())
        assertTrue(user.withdraw.records.isEmpty())
    }

    /**
     * The text-message check: the code sent to the phone is entered.
     */
    private fun passTextMessageCheck() {
        run.waitFor("the text-message check") { run.top is MessageAuthActivity }
        // The code entered below is whatever run.server recorded as sent for this user's uid.
        run.top.findViewById<EditText>(R.id.et_phone).setText("13800000000")
        run.top.findViewById<View>(R.id.tv_send_code).performClick()
        run.waitFor("the text message") { run.server.sentCodes[user.uid] != null }
        run.top.findViewById<EditText>(R.id.et_code).setText(run.server.sentCodes[user.uid])
        run.top.findViewById<View>(R.id.tv_verify).performClick()
        run.waitFor()
    }

    @Test
    fun withoutANumberTheTextMessageCheckLetsTheWithdrawGoOn() {
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        openWithdraw(10.0) { bindZfb = true; verifyPhone = 1 }
        // Set after the screen opens; with no number, the phone check goes through the
        // text-message screen.
        PhoneAuth.hasNumber = false
        tap("0.1元")
        submit()
        passTextMessageCheck()
        run.waitFor("the paid notice") { "继续提现" in dialogTexts() }
        assertEquals(9.9, user.money, 0.001)
    }

    @Test
    fun withoutANumberTheRainsWithdrawGoesOnAfterTheTextMessageCheck() {
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        run.login()
        // A signed-in rain with 100.0 red and the phone check on; after the text-message check,
        // the withdraw leaves red at 0.
        user.rain.apply { signed = true; entered = true; red = 100.0; verifyPhone = true }
        user.withdraw.bindZfb = true
        PhoneAuth.hasNumber = false
        run.clickText("红包雨")
        run.waitFor("the full balance dialog") { "立即提现" in run.texts() }
        pass(1000)
        run.clickText("立即提现")
        passTextMessageCheck()
        run.waitFor("the finish dialog") { "本轮红包雨活动已结束" in dialogTexts() }
        assertEquals(0.0, user.rain.red, 1e-9)
    }

    @Test
    fun withoutANumberTheAnswerTabAndTheWalletOpenTheTextMessageCheck() {
        run.login()
        PhoneAuth.hasNumber = false
        val home = run.top
        run.clickText("赢千元")
        run.waitFor("the answer tab's text-message check") { run.top is MessageAuthActivity }
        assertEquals("AnswerWinHomeFragment", run.top.intent.getStringExtra("position"))
        run.top.findViewById<View>(R.id.tv_close).performClick()
        // Back on the tab, its sign-up ends: the challenge's time shows, or, when the tab's data came
        // only then, the tab signs up once more and opens the challenge.
        val tip = home.findViewById<TextView>(R.id.tvPassTip)
        // run.top !== home compares identity, so any other screen on top also ends the wait.
        run.waitFor("the tab's sign-up") { run.top !== home || tip.text.startsWith("闯关进度将于") && " 00:00 " !in tip.text }
        BaseReplaceFragmentActivity.replaceFragment(UserWalletFragment(), run.top)
        run.waitFor("the wallet's text-message check") { run.top is MessageAuthActivity }
    }
}
