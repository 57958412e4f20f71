/*
 * Checks the home's step page: header texts, steps from walking, pull-to-refresh, layout on a
 * natively drawn screen, the guest view and the empty view after a failed load. The test object
 * registers itself on EventBus in setUp, so onPage records each HomeViewPageEvent's page. tearDown
 * unregisters it before closing AppRun.
 */
package com.garrilix.walk

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.garrilix.common.bean.walk.HomeViewPageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import unnamed.UserManager

@RunWith(RobolectricTestRunner::class)
class HomeStepViewTest {
    private lateinit var run: AppRun
    /**
     * Holds the page of every HomeViewPageEvent posted during the test, in posting order.
     */
    private val pages = ArrayList<Int>()

    @Subscribe
    fun onPage(event: HomeViewPageEvent) {
        pages.add(event.page)
    }

    @Before
    fun setUp() {
        run = AppRun()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        run.close()
    }

    private fun waitForText(text: String) = run.waitFor(text) { text in run.texts() }

    @Test
    fun homeOpensOnTheStepPageWithTheUsersDataAndRefreshes() {
        run.loginHome()
        waitForText("每日签到")
        assertTrue(run.texts().containsAll(listOf("金币：0", "余额：0.00元", "去签到", "答题赚金币", "抽红包", "看视频领金币")))
        // Two walk readings, 1000 then 1250, give today's 250 steps, the difference between them.
        run.walk(1000)
        run.walk(1250)
        waitForText("今日步数：250")
        val user = run.server.users.values.first()
        user.gold = 1234
        user.money = 5.5
        val pull = run.top.findViewById<View>(R.id.pull_refresh_layout)
        val time = SystemClock.uptimeMillis()
        // A down at y 50, moves to 150 and 300, then an up: a 250-pixel drag down that the layout
        // takes as a pull to refresh.
        listOf(MotionEvent.ACTION_DOWN to 50f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f)
            .forEach { (action, y) -> pull.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100f, y, 0)) }
        waitForText("金币：1234")
        // The reload keeps the steps counted.
        assertTrue(run.texts().containsAll(listOf("余额：5.50元", "今日步数：250")))

        run.clickText("答题赚金币")
        // Only the quiz row's page event may have arrived, so nothing earlier in the test posted
        // one.
        assertEquals(listOf(HomeViewPageEvent.HOME_DT_PAGE), pages)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun headerShowsStepsGoldAndBalanceWithTheTasksOnScreen() {
        run.loginHome()
        // The readings 1000 and 2750 give 1750 steps, a longer number for the one-line check
        // below.
        run.walk(1000)
        run.walk(2750)
        waitForText("今日步数：1750")
        val list = run.top.findViewById<ViewGroup>(R.id.recycler_view)
        for (id in listOf(R.id.user_steps, R.id.user_gold, R.id.user_money)) {
            val text = list.findViewById<TextView>(id)
            // Each header text must be at least partly visible and fit on one line.
            assertTrue(text.getGlobalVisibleRect(Rect()) && text.lineCount == 1)
        }
        // The first task row lies whole inside the list, under the header.
        assertTrue(list.getChildAt(1).bottom <= list.height)
    }

    @Test
    fun guestSeesTheTasks() {
        run.launch()
        // Backing out of the login screen enters the home as a guest.
        run.top.onBackPressed()
        waitForText("每日签到")
        assertTrue(run.texts().containsAll(listOf("金币：0", "余额：0.00元", "答题赚金币")))
    }

    @Test
    fun backendFailureShowsTheEmptyViewWhoseTapReloads() {
        // The login is stored on the device, but the backend has no such user, so the first load
        // fails.
        UserManager.getInstance().save("20001", "80020001", "t", "微信用户20001", false)
        run.launch()
        val empty = run.top.findViewById<View>(R.id.empty_view)
        run.waitFor("the empty view") { empty.visibility == View.VISIBLE }
        // With the user added at the backend, the tap on the empty view's reload now succeeds.
        run.server.users["20001"] = BackendServer.User("20001", "80020001", "t", "微信用户20001")
        empty.performClick()
        waitForText("每日签到")
        assertEquals(View.GONE, empty.visibility)
    }
}
