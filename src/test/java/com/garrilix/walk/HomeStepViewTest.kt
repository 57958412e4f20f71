package com.garrilix.walk

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.walk.home.presenter.HomePresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.HomeCallback

@RunWith(RobolectricTestRunner::class)
class HomeStepViewTest {
    private lateinit var run: AppRun
    private var presenter: HomePresenter? = null
    private lateinit var page: View
    private val pages = ArrayList<Int>()

    private val callback = object : HomeCallback {
        override fun onAdClosed() {}
        override fun onHeaderClicked() {}
        override fun onTaskListTapped() {}
        override fun showGoldReward(gold: Int, isSignIn: Boolean) {}
        override fun onGoldUpdated(gold: String) {}
        override fun openRedEnvelope() {}
    }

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
        presenter?.onDestroy()
        EventBus.getDefault().unregister(this)
        run.close()
    }

    private fun openPage() {
        presenter = HomePresenter(run.top, callback)
        page = presenter!!.createView()
        run.top.findViewById<ViewGroup>(android.R.id.content).addView(page)
    }

    private fun waitForText(text: String) = run.waitFor(text) { text in run.texts(page) }

    @Test
    fun showsGoldBalanceStepsAndTasksAndRefreshes() {
        run.login()
        val user = run.server.users.values.first()
        user.gold = 1234
        user.money = 5.5
        run.walk(1000)
        openPage()
        waitForText("每日签到")
        assertEquals(true, run.texts(page).containsAll(listOf("金币：1234", "余额：5.50元", "去签到", "答题赚金币", "抽红包", "看视频领金币")))
        run.walk(1250)
        waitForText("今日步数：250")

        user.gold = 2000
        val pull = page.findViewById<View>(R.id.pull_refresh_layout)
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 50f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f)
            .forEach { (action, y) -> pull.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100f, y, 0)) }
        waitForText("金币：2000")

        run.clickText("答题赚金币")
        assertEquals(listOf(HomeViewPageEvent.HOME_DT_PAGE), pages)
    }

    @Test
    fun backendFailureShowsTheEmptyViewWhoseTapReloads() {
        run.login()
        val user = run.server.users.values.first()
        run.server.users.remove(user.uid)
        openPage()
        val empty = page.findViewById<View>(R.id.empty_view)
        run.waitFor("the empty view") { empty.visibility == View.VISIBLE }
        run.server.users[user.uid] = user
        empty.performClick()
        waitForText("每日签到")
        assertEquals(View.GONE, empty.visibility)
    }
}
