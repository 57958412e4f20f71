/*
 * Robolectric tests drive the app's "me" page through an AppRun harness whose fake backend,
 * run.server, holds the users. Each test logs in, taps views by their visible text, and checks the
 * top activity, toasts, dialogs, stored values or backend state. An Events subscriber is
 * registered on the default EventBus before each test and unregistered after it, and AppRun is
 * closed last. Tests that call events.posted.single() rely on the subscriber being registered
 * before login, and on exactly one event of its two types arriving.
 */
package com.garrilix.walk

import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import backend.rain
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.event.SignInEvent
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.home.activity.AboutActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.UserSettingActivity
import com.garrilix.walk.plays.activity.LuckyRedActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class MePageTest {
    private lateinit var run: AppRun

    /**
     * Collects only HomeViewPageEvent and SignInEvent, in arrival order, so tests can assert on
     * exactly what the page posted.
     */
    class Events {
        val posted = ArrayList<Any>()

        @Subscribe
        fun onPage(event: HomeViewPageEvent) {
            posted.add(event)
        }

        @Subscribe
        fun onSignIn(event: SignInEvent) {
            posted.add(event)
        }
    }

    /**
     * JUnit creates a new test instance for each test, so posted starts empty every time.
     */
    private val events = Events()

    @Before
    fun setUp() {
        run = AppRun()
        EventBus.getDefault().register(events)
    }

    @After
    fun tearDown() {
        // The default bus is process-wide; without unregistering, this instance would keep
        // collecting events during later tests.
        EventBus.getDefault().unregister(events)
        run.close()
    }

    @Test
    fun showsTheUserAndTheBackendLists() {
        run.login()
        val texts = run.texts()
        assertTrue(texts.containsAll(listOf("0", "0.00", "签到领现金", "去签到", "红包群", "抽红包", "红包雨", "活动规则")))
        assertTrue(texts.containsAll(listOf("关于我们", "设置", "版本更新", "用户协议", "隐私政策", "联系客服")))
        // The cancel-account entry is not on the me page, but its URL is already stored in
        // SpHelper under the key "注销" once logged in; the settings page shows the entry (see the
        // next test).
        assertFalse(texts.contains("注销账户"))
        assertEquals("https://agreement.example/zhuxiao/index.html", SpHelper.getString("注销", null))
    }

    @Test
    fun menuOpensAboutSettingsAndWebPages() {
        run.login()
        run.clickText("关于我们")
        assertTrue(run.top is AboutActivity)
        // The back press plus waitFor lets the about page finish and the me page resume before the
        // next tap looks for its text.
        run.top.onBackPressed()
        run.waitFor()
        run.clickText("设置")
        assertTrue(run.top is UserSettingActivity)
        run.clickText("注销账户")
        assertEquals("https://agreement.example/zhuxiao/index.html", (run.top as WebViewActivity).intent.getStringExtra("Url"))
        // The first finish closes the web page and the second closes the settings page, which
        // brings back the me page where "联系客服" sits.
        run.top.finish()
        run.waitFor()
        run.top.finish()
        run.waitFor()
        run.clickText("联系客服")
        assertEquals("https://agreement.example/kefu/index.html", run.top.intent.getStringExtra("Url"))
    }

    @Test
    fun versionUpdateAsksTheBackend() {
        run.login()
        run.clickText("版本更新")
        // The first check finds the backend's version current and only toasts; raising
        // latestVersion to 2 makes the second check show the update dialog instead.
        run.waitFor("the answer") { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
        run.server.latestVersion = 2
        run.clickText("版本更新")
        run.waitFor("the update dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
    }

    @Test
    fun rewardButtonSignsInUntilTodayIsSigned() {
        run.login()
        run.clickText("去签到")
        // The SignInEvent is already there right after the tap, before the sign-in popup has
        // loaded.
        assertTrue(events.posted.single() is SignInEvent)
        run.waitFor("the sign-in popup") { "7天签到领现金" in run.texts() }
        run.click(R.id.closeIv)
        // The user is marked signed today on the server; the round trip through the about page
        // makes the me page reload and change its button to "去领钱".
        run.server.users.values.single().signedOn = LocalDate.now()
        run.clickText("关于我们")
        run.top.onBackPressed()
        run.waitFor("the signed state") { "去领钱" in run.texts() }
        run.clickText("去领钱")
        assertEquals("请先安装支付宝客户端", ShadowToast.getTextOfLatestToast())
        shadowOf(run.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.eg.android.AlipayGphone" })
        run.top.findViewById<View>(R.id.confirm_text).performClick()
        val opened = shadowOf(run.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!.startsWith("alipays://"))
    }

    @Test
    fun adSlotShowsOnlyForAGuest() {
        // launch() starts the app without logging in; one back press then brings up the page that
        // carries the "我的" tab.
        run.launch()
        run.top.onBackPressed()
        run.waitFor()
        run.clickText("我的")
        assertTrue("广告 · 我的页面" in run.texts())
        assertFalse("关于我们" in run.texts())
        // The guest run is closed and replaced by a logged-in one, which tearDown then closes.
        run.close()
        run = AppRun().login()
        assertFalse("广告 · 我的页面" in run.texts())
    }

    @Test
    fun withdrawButtonAsksForTheMainPage() {
        run.login()
        run.clickText("提现")
        // Withdraw on the me page only posts HOME_MAIN_PAGE; no new activity opens, so
        // HomeActivity stays on top.
        assertEquals(HomeViewPageEvent.HOME_MAIN_PAGE, (events.posted.single() as HomeViewPageEvent).page)
        assertTrue(run.top is HomeActivity)
    }

    @Test
    fun gridOpensPlaysAndPages() {
        run.login()
        run.clickText("红包群")
        assertTrue(run.top is RedEnvelopesActivity)
        run.top.finish()
        run.waitFor()
        run.clickText("抽红包")
        assertTrue(run.top is LuckyRedActivity)
        run.top.finish()
        run.waitFor()
        // With rain.signed false the rain tab shows a sign-up instead (see RedRainTest), and the
        // wait for a "剩余" text would time out.
        run.server.users.values.single().rain.signed = true
        run.clickText("红包雨")
        assertEquals(HomeViewPageEvent.HOME_HBY_PAGE, (events.posted.single() as HomeViewPageEvent).page)
        // The rain tab shows; back to the me page.
        run.waitFor("the rain tab") { run.texts().any { it.startsWith("剩余") } }
        run.clickText("我的")
        run.clickText("活动规则")
        assertEquals("https://agreement.example/rules/index.html", run.top.intent.getStringExtra("Url"))
    }

    @Test
    fun pageReloadsWhenShownAgain() {
        run.login()
        // Gold is changed on the server after the page has loaded; it only appears once the page
        // reloads after the about page closes.
        run.server.users.values.single().gold = 88
        run.clickText("关于我们")
        run.top.onBackPressed()
        run.waitFor("the new gold") { "88" in run.texts() }
    }
}
