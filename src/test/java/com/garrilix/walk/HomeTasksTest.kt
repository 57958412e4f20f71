/*
 * Exercises the home's task rows, balance withdraws with their phone and Alipay checks, gold and
 * interstitial dialogs, and the red-packet-rain tab against AppRun's backend replacement. Each
 * test logs in, or stores a login and launches, then sets fields on the single backend user
 * through the user getter. It taps rows with tapRow or by text and waits until the backend record
 * or the screen changes. An Events object subscribed in setUp collects VideoRewardEvents. tearDown
 * unregisters it and sets PhoneAuth.hasNumber back to true, since one test clears that shared
 * flag.
 */
package com.garrilix.walk

import android.Manifest
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import android.widget.EditText
import backend.BackendServer
import backend.rain
import backend.sentCodes
import backend.videoTask
import backend.withdraw
import com.garrilix.common.event.VideoRewardEvent
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.dialog.QueueDialogFragment
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.plays.activity.CircleLotteryActivity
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
import org.robolectric.shadows.ShadowToast
import signin.PhoneAuth
import unnamed.UserManager
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class HomeTasksTest {
    private lateinit var run: AppRun

    /**
     * Collects VideoRewardEvents in posting order, so a test can count how many a flow sent.
     */
    class Events {
        val posted = ArrayList<Any>()

        @Subscribe
        fun onVideoReward(event: VideoRewardEvent) {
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
        // PhoneAuth.hasNumber outlives the test, so it is reset here even when a test fails before
        // reaching its end.
        PhoneAuth.hasNumber = true
        run.close()
    }

    /**
     * Read anew on each use, so it sees the user created by login; single() fails unless exactly
     * one user exists.
     */
    private val user get() = run.server.users.values.single()

    @Test
    fun finishedTaskRowClaimsItsRewardAtTheBackend() {
        // A user who already has 3 videos, with the same login stored on the device, so launch
        // lands on home with the task finished.
        run.server.users["20001"] = BackendServer.User("20001", "80020001", "t", "微信用户20001").apply { videoTask.videos = 3 }
        UserManager.getInstance().save("20001", "80020001", "t", "微信用户20001", false)
        run.launch()
        run.tapRow("看视频赚现金")
        // Claiming the finished video task pays 500 gold.
        run.waitFor("the gold") { "恭喜获得 500 金币" in run.texts() }
        assertEquals(500, user.gold)
        assertTrue(user.videoTask.claimed)
        run.click(R.id.closeIv)
        run.waitFor("the claimed row") { "已领取" in run.texts() }
    }

    @Test
    fun taskRowsPlayTheirVideoAndOpenTheirPages() {
        run.loginHome()
        run.tapRow("看视频赚现金")
        // One video played from the row counts 1 at the backend and pays 100 gold.
        run.waitFor("the video's reward") { user.videoTask.videos == 1 && user.gold == 100 }
        for ((title, page) in listOf("幸运翻牌" to RedEnvelopesActivity::class.java, "转盘抽奖" to CircleLotteryActivity::class.java, "逛逛赚金币" to WebViewActivity::class.java)) {
            run.tapRow(title)
            // The exact class is compared, so a subclass of the expected page would fail.
            assertEquals(page, run.top.javaClass)
            run.top.finish()
            run.waitFor()
        }
        // Back on the home, its list is reloaded: the video counted.
        run.waitFor("the video task's count") { "1/3" in run.texts() }
        run.tapRow("限时提现")
        // The time-limited withdraw row opens the withdraw screen with its 0.1元 option.
        run.waitFor("the withdraw screen") { run.texts().containsAll(listOf("提现规则", "0.1元")) }
    }

    @Test
    fun balanceWithdrawFromTheHomeGoesThroughItsChecksAndIsRecorded() {
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
        run.loginHome()
        // The sign-in withdraw row opens the balance; an empty one is refused with the backend's message.
        run.tapRow("每日签到")
        run.clickText("立即提现")
        run.clickText("提现到微信")
        // With a zero balance, the backend's refusal shows as a toast.
        run.waitFor("the refusal") { ShadowToast.showedToast("余额不足") }
        user.money = 1.0
        // The captcha and phone checks are on and WeChat is unbound, so this withdraw has to pass
        // each check and the bind before it is recorded.
        user.withdraw.verifyCaptcha = true
        user.withdraw.verifyPhone = 1
        user.withdraw.bindWx = false
        run.tapRow("每日签到")
        run.waitFor("the balance") { "¥1.00" in run.texts() }
        run.clickText("立即提现")
        run.clickText("提现到微信")
        run.waitFor("the withdraw") { "提现审核中" in run.texts() }
        assertEquals(0.0, user.money, 1e-9)
        // Once the withdraw goes through, each check is cleared and WeChat is bound.
        assertEquals(listOf(false, 0, true), listOf(user.withdraw.verifyCaptcha, user.withdraw.verifyPhone, user.withdraw.bindWx))
        run.clickText("去微信添加")
        run.tapRow("每日签到")
        run.clickText("提现记录")
        assertTrue(run.top is NewWithDrawDataActivity)
        // The record shows type, amount, today's date and state; LocalDate.now() prints as
        // yyyy-MM-dd.
        run.waitFor("the record") { "微信提现 1.0元  ${LocalDate.now()}  已到账" in run.texts() }
    }

    @Test
    fun alipayBindAndTheTextMessageCheckLeadToTheWithdraw() {
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
        run.loginHome()
        user.money = 0.5
        user.withdraw.verifyPhone = 1
        // A device without a number: the one-tap check can't, a text message checks the phone.
        PhoneAuth.hasNumber = false
        run.tapRow("每日签到")
        run.clickText("立即提现")
        run.clickText("提现到支付宝")
        run.waitFor("the text-message check") { run.top is MessageAuthActivity }
        // Choosing Alipay binds it at the backend before the text-message check opens.
        assertTrue(user.withdraw.bindZfb)
        run.top.findViewById<EditText>(R.id.et_phone).setText("13800000000")
        run.click(R.id.tv_send_code)
        // The backend keeps the sent code per uid in sentCodes; the test reads it back and types
        // it in.
        run.waitFor("the text message") { run.server.sentCodes[user.uid] != null }
        run.top.findViewById<EditText>(R.id.et_code).setText(run.server.sentCodes[user.uid])
        run.click(R.id.tv_verify)
        run.waitFor("the withdraw") { "提现审核中" in run.texts() }
        assertEquals("支付宝", user.withdraw.records.single()["payType"])
        assertEquals(0.0, user.money, 1e-9)
    }

    @Test
    fun closingAGoldDialogReloadsThePageAndEndsItsModule() {
        run.loginHome()
        run.waitFor("the tasks") { "每日签到" in run.texts() }
        run.click(R.id.floatingWidget)
        // Waits for both the dialog and the header's reload, so the change to 4321 comes after
        // that first reload.
        run.waitFor("the gold and its reload") { "恭喜获得 ${user.gold} 金币" in run.texts() && "金币：${user.gold}" in run.texts(run.top.window.decorView) }
        user.gold = 4321
        run.click(R.id.closeIv)
        run.waitFor("the reload") { "金币：4321" in run.texts() }
        // Exactly one VideoRewardEvent arrives over the whole flow, from the dialog's close.
        assertEquals(1, events.posted.size)
    }

    @Test
    fun aSecondWithdrawFromTheHomeRunsOnce() {
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
        run.loginHome()
        // The same withdraw runs twice, with balance and checks reset each time; both must be
        // recorded and no refusal toast shown.
        for (time in 1..2) {
            user.money = 1.0
            user.withdraw.verifyCaptcha = true
            user.withdraw.verifyPhone = 1
            run.tapRow("每日签到")
            run.clickText("立即提现")
            run.clickText("提现到微信")
            run.waitFor("the withdraw") { "提现审核中" in run.texts() }
            run.clickText("去微信添加")
        }
        assertEquals(2, user.withdraw.records.size)
        assertFalse(ShadowToast.showedToast("余额不足"))
    }

    @Test
    fun theWithdrawExtraDialogClosesForGood() {
        // sytxcs 3 with isNew 0 in userData makes the home show the WithdrawFragment extra dialog
        // after login.
        run.server.appConfig["sytxcs"] = 3
        run.server.appConfig["userData"] = mapOf("isNew" to 0)
        run.loginHome()
        val manager = (run.top as FragmentActivity).supportFragmentManager
        run.waitFor("the extra dialog") { manager.findFragmentByTag("WithdrawFragment") != null }
        run.click(R.id.btn_close)
        // After the close, the fragment is gone from the manager, not just hidden.
        assertEquals(null, manager.findFragmentByTag("WithdrawFragment"))
    }

    @Test
    fun anInterstitialsHostClosesWithItsAd() {
        run.loginHome()
        run.waitFor("the tasks") { "每日签到" in run.texts() }
        val home = (run.top as FragmentActivity).supportFragmentManager.fragments.single { it is NewHomeStepFragment } as NewHomeStepFragment
        // As a lottery's result routes on: an interstitial in the dialog queue.
        home.dispatchVerifyType(1008)
        run.waitFor()
        // The interstitial's queue host must be gone, and the next row tap must still open the
        // balance.
        assertTrue(home.childFragmentManager.fragments.none { it is QueueDialogFragment })
        run.tapRow("每日签到")
        run.waitFor("the balance") { "立即提现" in run.texts() }
    }

    @Test
    fun rainTasksOpenTheRedPacketGroupAndTheIdiomGame() {
        run.loginHome()
        // Task 1's state is changed later, to move 去完成 from the red packet row to the idiom row.
        user.rain.signed = true
        user.rain.entered = true
        user.rain.tasks["1"] = "2"
        user.rain.tasks["2"] = "2"
        user.rain.tasks["4"] = "2"
        // Picks a tab by its text in home_tabs, lets the click run, then moves the clock a second
        // so the next tab tap counts.
        val tab = { title: String ->
            val bar = run.top.findViewById<ViewGroup>(R.id.home_tabs)
            (0 until bar.childCount).map { bar.getChildAt(it) as TextView }.first { it.text == title }.performClick()
            run.waitFor()
            // A tap within half a second of the last one is dropped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        tab("红包雨")
        run.clickText("去完成")
        run.waitFor("the red packet group") { run.top is RedEnvelopesActivity }
        run.top.finish()
        run.waitFor()
        // Task 1's state changes at the backend; leaving and re-entering the tab makes it reload
        // with the new states.
        user.rain.tasks["1"] = "0"
        tab("我的")
        tab("红包雨")
        // The reloaded tab offers 去完成 on the idiom row (first), no longer on the red packet one.
        run.waitFor("the rain's tasks") { run.texts().let { it.indexOf("去完成") in 0 until it.indexOf("幸运转盘") } }
        run.clickText("去完成")
        run.waitFor("the idiom game") { run.top is BaseReplaceFragmentActivity }
        assertTrue((run.top as FragmentActivity).supportFragmentManager.fragments.any { it is AnswerIdiomNewFragment })
        // After the idiom game opens, task 1's state at the backend reads "1".
        assertEquals("1", user.rain.tasks["1"])
    }
}
