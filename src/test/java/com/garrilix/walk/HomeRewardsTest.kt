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
import android.widget.ImageView

@RunWith(RobolectricTestRunner::class)
class HomeRewardsTest {
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        run = AppRun()
    }

    @After
    fun tearDown() = run.close()

    private fun dialogShowing() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Test
    fun floatingRedPacketGivesGoldAddedAtTheBackend() {
        run.loginHome()
        run.waitFor("the tasks") { "每日签到" in run.texts() }
        run.click(R.id.floatingWidget)
        run.waitFor("the gold") { dialogShowing() }
        val gold = run.server.users.values.single().gold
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
            run.waitFor("a gold dialog") { dialogShowing() && run.texts().first() !in shown }
            shown.add(run.texts().first())
            run.click(R.id.closeIv)
        }
        assertTrue(!dialogShowing())
        val golds = shown.map { Regex("\\d+").find(it)!!.value.toInt() }
        assertEquals(golds.sum(), run.server.users.values.single().gold)
    }

    @Test
    fun newUsersRedPacketVideoGivesTheReward() {
        run.server.appConfig["userData"] = mapOf("isNew" to 1, "money" to "0.30元")
        run.loginHome()
        run.waitFor("the new user's red packet") { "新人红包" in run.texts() }
        assertTrue("0.30元" in run.texts())
        run.click(R.id.watch_video)
        run.waitFor("the reward") { run.server.users.values.single().gold == 100 }
        assertTrue("新人红包" !in run.texts())
    }

    @Test
    fun taskRowsOpenTheirPlays() {
        run.loginHome()
        run.clickText("抽红包")
        assertTrue(run.top is LuckyRedActivity)
        run.top.finish()
        run.waitFor()
        run.clickText("现金红包")
        assertTrue(run.top is CashRedEnvelopeActivity)
    }

    @Test
    fun runningRedPacketsVideoGivesItsRedPacket() {
        run.loginHome()
        run.waitFor("the tasks") { "每日签到" in run.texts() }
        EventBus.getDefault().post(YunDongEvent("", false, YunDongEvent.POSITION_RED))
        run.waitFor("the running red packet") { dialogShowing() }
        run.click(R.id.btnIv)
        run.waitFor("the red packet") { run.server.users.values.single().money > 0 }
        val money = String.format("%.2f", run.server.users.values.single().money)
        run.waitFor("its result") { "恭喜获得 $money 元红包" in run.texts() }
    }

    @Test
    fun newUsersWithdrawEndsInTheWithdrawSuccess() {
        run.loginHome()
        run.waitFor("the tasks") { "每日签到" in run.texts() }
        // What the page shows when the new user's targeted withdraw is due.
        (run.top as HomeActivity).supportFragmentManager.fragments.filterIsInstance<NewHomeStepFragment>().single().showRtaDialog(null)
        run.clickText("立即提现")
        run.waitFor("the withdraw success") { "提现已到账" in run.texts() }
        assertTrue(run.server.users.values.single().rtaWithdrawn)
        assertTrue(run.texts().containsAll(listOf("+0.30", "继续赚钱")))
        run.clickText("继续赚钱")
        assertFalse(dialogShowing())
    }

    @Test
    fun newUsersRedPacketCountsDownToItsReward() {
        run.server.appConfig["userData"] = mapOf("isNew" to 1, "money" to "0.30元", "nuserRedSwitch" to 1, "nuser_red_time" to 3)
        run.loginHome()
        run.waitFor("the reward") { run.server.users.values.single().gold == 100 }
        val packet = ShadowDialog.getShownDialogs().single { "新人红包" in run.texts(it.window!!.decorView) }
        assertTrue("奖励发放中..." in run.texts(packet.window!!.decorView))
        assertFalse(packet.isShowing)
    }

    @Test
    fun newUsersRedPacketClosesWithoutItsReward() {
        run.server.appConfig["userData"] = mapOf("isNew" to 1, "money" to "0.30元")
        run.loginHome()
        run.waitFor("the new user's red packet") { "新人红包" in run.texts() }
        run.click(R.id.closeTv)
        assertFalse("新人红包" in run.texts())
        assertEquals(0, run.server.users.values.single().gold)
    }

    @Test
    fun topAdSlotShowsItsAdAndOpensItsLink() {
        run.loginHome()
        run.waitFor("the ad") { run.screen().findViewById<ImageView>(R.id.tui_a_iv)?.drawable != null }
        run.click(R.id.tui_a_iv)
        assertTrue(run.top is WebViewActivity)
        assertTrue(run.top.intent.getStringExtra("Url")!!.startsWith("https://ad.example/activity?slot=home_top"))
    }
}
