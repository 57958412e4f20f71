/*
 * Covers the app's start and its logins: the login screen without a stored user, the splash to
 * home with one, WeChat and Alipay logins, the agreement checkbox and its backend switch, a
 * stopped backend, the agreement links and backing out as a guest. Each test launches through
 * AppRun and then checks the top activity, the latest toast, UserManager's stored user id and the
 * backend's users.
 */
package com.garrilix.walk

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.WeChatSignInActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        run = AppRun()
    }

    @After
    fun tearDown() = run.close()

    @Test
    fun startWithoutLoginShowsTheLoginScreen() {
        run.launch()
        assertTrue(run.top is WeChatSignInActivity)
        assertTrue(run.texts().containsAll(listOf("微信登录", "支付宝登录", "0.00")))
    }

    @Test
    fun startWithStoredLoginGoesThroughTheSplashToHome() {
        // A login stored on the device skips the login screen, so launch ends on HomeActivity.
        UserManager.getInstance().save("10001", "80010001", "t", "微信用户", false)
        run.launch()
        assertTrue(run.top is HomeActivity)
    }

    @Test
    fun wechatLoginStoresTheUserAndOpensHome() {
        run.login()
        val user = run.server.users.values.single()
        assertEquals(user.uid, UserManager.getInstance().userId)
        assertEquals("微信登录成功！", ShadowToast.getTextOfLatestToast())
        // The me page shows the backend user's nickname and account id.
        assertTrue(run.texts().containsAll(listOf(user.nickname, "账户ID:" + user.accountId)))
    }

    @Test
    fun wechatLoginWaitsForTheAgreement() {
        run.launch()
        run.click(R.id.llWechat)
        // Without the agreement ticked, the tap only shows a toast: no user is created and the
        // login screen stays.
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast())
        assertTrue(run.server.users.isEmpty())
        assertTrue(run.top is WeChatSignInActivity)
    }

    @Test
    fun configFromTheBackendTurnsTheAgreementOff() {
        // protocol_switch false drops the need to tick the agreement, so the bare WeChat tap logs
        // in.
        run.server.appConfig["protocol_switch"] = false
        run.launch()
        run.click(R.id.llWechat)
        run.waitFor("the login") { run.server.users.isNotEmpty() }
    }

    @Test
    fun wechatLoginFailsWhenTheBackendIsDown() {
        run.launch()
        // The server is stopped after launch, so the screen loads but the login request fails.
        run.server.stop()
        run.click(R.id.cb_agree_protocol)
        run.click(R.id.llWechat)
        run.waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "微信登录失败！" }
        assertTrue(run.top is WeChatSignInActivity)
        // No user id is stored after the failed login.
        assertEquals(null, UserManager.getInstance().userId)
    }

    @Test
    fun alipayLoginStoresTheUserAndOpensHome() {
        run.launch()
        run.click(R.id.dctv_alipay_login)
        run.waitFor("home") { run.top is HomeActivity }
        assertEquals("支付宝登录成功!", ShadowToast.getTextOfLatestToast())
        assertEquals(run.server.users.values.single().uid, UserManager.getInstance().userId)
    }

    @Test
    fun alipayLoginsAccountWithdrawsWithNoBind() {
        run.launch()
        run.click(R.id.dctv_alipay_login)
        run.waitFor("home") { run.top is HomeActivity }
        // Money is set after login so the 0.1元 withdraw has funds; an Alipay login's account
        // reaches the paid notice with no bind step.
        run.server.users.values.single().money = 1.0
        run.clickText("我的")
        run.clickText("提现")
        run.clickText("0.1元")
        run.click(R.id.ib_cashout_withdraw)
        run.waitFor("the paid notice") { "继续提现" in run.texts() }
    }

    @Test
    fun agreementLinksOpenTheirPages() {
        run.launch()
        val protocol = run.top.findViewById<TextView>(R.id.tv_protocol_name)
        // Collects every ClickableSpan across the whole protocol text.
        val spans = (protocol.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        val opened = spans.map { span ->
            span.onClick(protocol)
            // Each span's click starts an activity that Robolectric records; nextStartedActivity
            // takes it off the queue, so each span yields its own intent.
            shadowOf(run.app).nextStartedActivity
        }
        // distinct() leaves a single name only if every link opens WebViewActivity.
        assertEquals(listOf(WebViewActivity::class.java.name), opened.map { it.component!!.className }.distinct())
        // Titles come in span order: the user agreement first, then the privacy policy.
        assertEquals(listOf("用户协议", "隐私政策"), opened.map { it.getStringExtra("Title") })
        assertTrue(opened.all { it.getStringExtra("Url")!!.startsWith("https://agreement.example/") })
    }

    @Test
    fun backGoesToHome() {
        run.launch()
        run.top.onBackPressed()
        run.waitFor()
        assertTrue(run.top is HomeActivity)
        // Leaving the login screen by back opens home without creating any backend user.
        assertTrue(run.server.users.isEmpty())
    }
}
