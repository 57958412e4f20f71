/*
 * Hosts one CircleLotteryFragment, turns off the home step view's gold animation while open and
 * logs an entry event. On finish it reports through finishedLiveData and removes itself from the
 * AppNavigator stack. It then either posts a PageVisibleEvent or turns the gold animation back on,
 * depending on which activity is now on top.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.AppNavigator
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.common.event.PageVisibleEvent
import com.garrilix.walk.R
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.view.NewHomeStepView
import com.garrilix.walk.plays.fragment.CircleLotteryFragment
import org.greenrobot.eventbus.EventBus
import unnamed.StatisticsHelper

class CircleLotteryActivity : BaseFragmentActivity() {
    private var fragment: CircleLotteryFragment? = null
    /**
     * Set to true in finish(); assigning value must happen on the main thread.
     */
    val finishedLiveData = MutableLiveData<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set back to true in finish() only when the activity left on top is HomeActivity.
        NewHomeStepView.canShowGoldAnimation = false
        //防止锁屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_fragment)
        showFragment()
        StatisticsHelper.getInstance().onEvent(this, "count_into_dazhuanpan")
    }


    private fun showFragment() {
        if (fragment == null) {
            fragment = CircleLotteryFragment()
        }
        addFragment(fragment!!, R.id.content)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        finishedLiveData.value = true
        AppNavigator.getInstance().removeActivity(this)
        // The removal above happens first, so getTopActivity returns the page being uncovered
        // rather than this one.
        if (AppNavigator.getInstance().getTopActivity() !is HomeActivity) {
            EventBus.getDefault().post(PageVisibleEvent(true))
        } else {
            NewHomeStepView.canShowGoldAnimation = true
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
