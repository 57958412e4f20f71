package com.garrilix.walk

import com.garrilix.common.event.RandomCoinEvent
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.plays.activity.LuckyRedActivity
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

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
}
