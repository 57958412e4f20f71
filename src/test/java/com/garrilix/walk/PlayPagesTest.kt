/*
 * Tests the play pages (lucky red packet, red packet group, wheel, card flop and cash red packet)
 * and the home tasks that lead to them, all against the fake backend. Events subscribes to Any, so
 * every event posted on the default bus during a test is recorded; tests therefore search with any
 * rather than single. openPosition opens a play directly through InnerSplashActivityNew's POSITION
 * extra, and dialogShowing reads Robolectric's latest dialog.
 */
package com.garrilix.walk

import android.Manifest
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import backend.answer
import com.garrilix.common.bean.walk.HomeRewardVideoTaskEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.RecordTaskEvent
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.google.gson.Gson
import java.math.BigDecimal
import java.time.LocalDate
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.event.ActivityFinishEvent
import com.garrilix.common.event.CloseDialogEvent
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.plays.activity.CircleLotteryActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper

@RunWith(RobolectricTestRunner::class)
class PlayPagesTest {
    private lateinit var run: AppRun

    class Events {
        val posted = ArrayList<Any>()

        /**
         * EventBus matches subscribers by event supertype by default, so a handler for Any
         * receives every posted event.
         */
        @Subscribe
        fun onAny(event: Any) {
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

    private fun openPosition(position: Int) {
        // As used below, position 2 opens CircleLotteryActivity and position 0 opens
        // RedEnvelopesActivity.
        run.top.startActivity(Intent(run.top, InnerSplashActivityNew::class.java).putExtra("POSITION", position))
        run.waitFor()
    }

    /**
     * getLatestDialog is null before any dialog is shown, which yields false here.
     */
    private fun dialogShowing() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Test
    fun luckyRedPacketIsDrawnAtTheBackendAndLeadsToWithdraw() {
        run.login()
        run.clickText("抽红包")
        assertTrue(run.top is LuckyRedActivity)
        run.clickText("开红包")
        run.waitFor("the red packet") { dialogShowing() }
        val money = run.server.users.values.single().money
        assertTrue(money in 0.01..0.5)
        // The amount is shown with two decimals; for example 0.3 becomes "恭喜获得 0.30 元红包".
        assertTrue(String.format("恭喜获得 %.2f 元红包", money) in run.texts())
        run.click(R.id.doubleBtnIv)
        // The double button opens a fragment page. The two finishes then close it and the lucky
        // red page, and the second close posts an ActivityFinishEvent.
        assertTrue(run.top is BaseReplaceFragmentActivity)
        run.top.finish()
        run.waitFor()
        run.top.finish()
        run.waitFor { events.posted.any { it is ActivityFinishEvent } }
    }

    @Test
    fun redPacketCloseTellsTheHome() {
        run.login()
        run.clickText("红包群")
        assertTrue(run.top is RedEnvelopesActivity)
        run.clickText("翻红包")
        run.waitFor("the red packet") { dialogShowing() }
        run.click(R.id.closeIv)
        assertFalse(dialogShowing())
        // Closing the packet posts both a CloseDialogEvent and a RefreshHomeEvent, which the home
        // picks up.
        assertTrue(events.posted.any { it is CloseDialogEvent })
        assertTrue(events.posted.any { it is RefreshHomeEvent })
    }

    @Test
    fun wheelGrantsGoldShownWithTheTotal() {
        run.login()
        // A known local total lets the sum be checked; for example, a prize of 120 must leave
        // "1120" in KEY_USER_GOLD.
        SpHelper.putString("KEY_USER_GOLD", "1000")
        openPosition(2)
        assertTrue(run.top is CircleLotteryActivity)
        run.clickText("抽奖")
        run.waitFor("the gold") { dialogShowing() }
        val gold = run.server.users.values.single().gold
        assertTrue(gold in 50..500)
        assertTrue("恭喜获得 $gold 金币" in run.texts())
        assertEquals((1000 + gold).toString(), SpHelper.getString("KEY_USER_GOLD", null))
        run.click(R.id.doubleBtnLay)
        assertFalse(dialogShowing())
    }

    @Test
    fun flopOpensTheCardPageAndARefusalIsShown() {
        run.login()
        openPosition(0)
        assertTrue(run.top is RedEnvelopesActivity)
        // Clearing the users leaves the backend without this user, so the flop is refused with
        // "请先登录" and no dialog opens.
        run.server.users.clear()
        run.clickText("翻红包")
        run.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "请先登录" }
        assertFalse(dialogShowing())
    }

    @Test
    fun cashRedPacketPageStaysWhileADrawIsOnItsWay() {
        run.login()
        run.top.startActivity(Intent(run.top, CashRedEnvelopeActivity::class.java))
        run.waitFor()
        val page = run.top
        run.top.findViewById<android.view.View>(R.id.playActionTv).performClick()
        // A back press while the draw is pending is ignored; once the dialog is dismissed, back
        // finishes the page.
        page.onBackPressed()
        assertFalse(page.isFinishing)
        run.waitFor("the red packet") { dialogShowing() }
        ShadowDialog.getLatestDialog().dismiss()
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }

    private fun homeWithTasks() {
        run.loginHome()
        run.waitFor("the tasks") { "每日签到" in run.texts() }
    }

    @Test
    fun theIdiomTasksEnergyDialogGrantsLivesAtTheBackend() {
        homeWithTasks()
        val user = run.server.users.values.single()
        user.answer.lives = 0
        // The idiom challenge's task row, tapped with no lives left.
        EventBus.getDefault().post(RecordTaskEvent(Gson().fromJson("{\"rule_id\":1,\"lives\":0}", HomeTask.DataBean.ListBean::class.java)))
        run.clickText("免费领能量")
        run.waitFor("the lives") { user.answer.lives == 3 }
    }

    @Test
    fun aTasksWatchedVideoCountsForThatTask() {
        homeWithTasks()
        // This posts a watched video for the flow reward task. The list is scrolled to its end on
        // every poll because the task row may be off-screen and unbound.
        EventBus.getDefault().post(HomeRewardVideoTaskEvent(HomeRewardVideoTaskEvent.POSITION_FLOW_REWARD_TASK, "video", 1))
        val list = run.top.findViewById<RecyclerView>(R.id.recycler_view)
        run.waitFor("the video task's count") {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            "1/3" in run.texts()
        }
    }

    @Test
    fun newUsersAndRedPacketWithdrawsAreListedInTheRecords() {
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        homeWithTasks()
        val user = run.server.users.values.single()
        (run.top as HomeActivity).supportFragmentManager.fragments.filterIsInstance<NewHomeStepFragment>().single().showRtaDialog(null)
        run.clickText("立即提现")
        run.clickText("继续赚钱")
        // The zero-threshold red packet of a run, withdrawn from its result.
        EventBus.getDefault().post(YunDongEvent("", false, YunDongEvent.POSITION_RED))
        run.waitFor("the running red packet") { dialogShowing() }
        run.click(R.id.btnIv)
        run.waitFor("the red packet") { user.money > 0 && dialogShowing() }
        val money = user.money
        run.click(R.id.doubleBtnIv)
        run.waitFor("the withdraw") { user.money == 0.0 }
        run.top.startActivity(Intent(run.top, NewWithDrawDataActivity::class.java))
        run.waitFor("the records") {
            // Records read "微信提现 <amount>元  <date>  已到账" with two spaces between fields; the
            // amount is the Double's toString.
            run.texts().containsAll(listOf("微信提现 0.3元  ${LocalDate.now()}  已到账", "微信提现 ${money}元  ${LocalDate.now()}  已到账"))
        }
    }

    @Test
    fun luckyRedPacketAfterAWithdrawShowsTheBalanceInCents() {
        run.login()
        val user = run.server.users.values.single()
        // Withdrawing 5.0 leaves 0.01. The page then shows that plus the prize, and BigDecimal
        // keeps the sum exact: prize "0.20" gives "约 0.21 元".
        user.money = 5.01
        run.clickText("提现")
        run.clickText("5.0元")
        run.click(R.id.ib_cashout_withdraw)
        run.clickText("确定")
        run.clickText("立即绑定")
        run.clickText("继续提现")
        run.clickText("抽红包")
        run.clickText("开红包")
        run.waitFor("the red packet") { dialogShowing() }
        val prize = run.texts().single { it.startsWith("恭喜获得 ") }.removePrefix("恭喜获得 ").removeSuffix(" 元红包")
        assertTrue("约 ${BigDecimal("0.01").add(BigDecimal(prize)).toDouble()} 元" in run.texts())
    }
}
