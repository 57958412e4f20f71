package com.garrilix.walk.home.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.common.app.AppKT
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.event.SwitchTabEvent
import com.garrilix.common.event.TabChangeEvent
import com.garrilix.jbxjl.fragment.ToolMainFragment
import com.garrilix.jbxjl.fragment.ToolMusicListFragment
import com.garrilix.jbxjl.fragment.ToolSettingFragment
import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.fragment.NewUserFragment
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.garrilix.walk.sleep.ui.fragment.SleepRecordFragment
import com.garrilix.walk.utils.WalkUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home screen: its pages as tabs. The shown page is told it is visible when it is picked and
 * each time the screen comes back.
 */
class HomeActivity : BaseFragmentActivity() {

    /**
     * A page: the HomeViewPageEvent page it answers to (null for none), its tab title and how it
     * is made.
     */
    private class Tab(val page: Int?, val title: String, val create: () -> Fragment)

    private val tabs = listOf(
        Tab(HomeViewPageEvent.HOME_MAIN_PAGE, "首页") { NewHomeStepFragment.newInstance() },
        Tab(HomeViewPageEvent.HOME_DT_PAGE, "赢千元") { com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment() },
        Tab(HomeViewPageEvent.HOME_HBY_PAGE, "红包雨") { RedEnvelopRainFragment() },
        Tab(null, "我的") { NewUserFragment() }
    )

    /**
     * The pages shown: in tool mode the tool pages stand in for the ones above.
     */
    private val pages = if (AppKT.isToolMode()) listOf(
        Tab(null, "首页") { ToolMainFragment() },
        Tab(null, "音乐") { ToolMusicListFragment() },
        Tab(null, "睡眠") { SleepRecordFragment() },
        Tab(null, "设置") { ToolSettingFragment.newInstance(true) }
    ) else tabs
    private val fragments = arrayOfNulls<Fragment>(pages.size)
    private val tabViews = ArrayList<TextView>()
    private var current = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val bar = findViewById<LinearLayout>(R.id.home_tabs)
        pages.forEachIndexed { index, tab ->
            val view = TextView(this).apply {
                text = tab.title
                gravity = Gravity.CENTER
                setOnClickListener { selectTab(index) }
            }
            bar.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
            tabViews.add(view)
        }
        selectTab(0)
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
        fragments[current]?.userVisibleHint = true
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
    }

    /**
     * The calendar permissions asked for the sign-in reminder: granted, the reminder is turned on.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == WalkUtils.REQUEST_CODE && grantResults.isNotEmpty()
            && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            WalkUtils().setSignRemind(requestCode, this, true)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A page without a tab opens on a screen of its own, as the step page (idiom game) and the me
     * page (red packet group) open it; a page the project lacks (videos) stays as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeViewPageEvent(event: HomeViewPageEvent) {
        val index = pages.indexOfFirst { it.page == event.page }
        if (index >= 0) selectTab(index)
        else if (event.page == HomeViewPageEvent.HOME_CCY_PAGE) BaseReplaceFragmentActivity.replaceFragment(AnswerIdiomNewFragment(), this)
        else if (event.page == HomeViewPageEvent.HOME_HBQ_PAGE) startActivity(Intent(this, RedEnvelopesActivity::class.java))
    }

    /**
     * The rain hands its channel over to tab 14, 抽红包: the lucky red packet play, which this home
     * has as no tab and opens as the app's other 抽红包 entries do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabChangeEvent(event: TabChangeEvent) {
        if (event.tab.id == 14) startActivity(Intent(this, InnerSplashActivityNew::class.java).putExtra(InnerSplashActivityNew.EXTRA_POSITION_KEY, 3))
    }

    /**
     * The answer tab hands over to tab 22, the answer page, which this home has as no tab and opens
     * as the app's other answer entries do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchTabEvent(event: SwitchTabEvent) {
        if (event.tab.id == 22) BaseReplaceFragmentActivity.replaceFragment(AnswerIdiomNewFragment(), this)
    }

    private fun selectTab(index: Int) {
        if (index == current) return
        val transaction = supportFragmentManager.beginTransaction()
        if (current >= 0) {
            fragments[current]?.let {
                transaction.hide(it)
                it.userVisibleHint = false
            }
        }
        val fragment = fragments[index] ?: pages[index].create().also {
            fragments[index] = it
            transaction.add(R.id.home_container, it)
        }
        transaction.show(fragment).commitNowAllowingStateLoss()
        tabViews.forEachIndexed { i, view ->
            view.setTextColor(if (i == index) getColor(R.color.marketMainColor) else Color.GRAY)
        }
        val first = current < 0
        current = index
        // The first page hears it is visible when the screen resumes.
        if (!first) fragment.userVisibleHint = true
    }

    companion object {
        /**
         * The step page reloads after a sign-in while this is 0 (its load failing sets it to 0).
         */
        @JvmField
        var reloadFlag = 0

        /**
         * 4 while a queued home dialog is on screen, else 0.
         */
        @JvmField
        var dialogShowState = 0

        @JvmField
        var isForeground = false
    }
}
