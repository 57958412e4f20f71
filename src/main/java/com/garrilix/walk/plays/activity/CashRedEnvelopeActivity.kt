/*
 * Hosts one CashRedEnvelopeFragment in the content container, keeps the screen on while visible
 * and logs an entry event on create. Back presses go to the fragment, which decides whether the
 * activity may close.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.view.WindowManager
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.plays.fragment.CashRedEnvelopeFragment
import unnamed.StatisticsHelper

class CashRedEnvelopeActivity : BaseFragmentActivity() {
    private var fragment: CashRedEnvelopeFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //防止锁屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_cashred_fragment)
        showFragment()
        StatisticsHelper.getInstance().onEvent(this, "count_into_dimension")
    }

    private fun showFragment() {
        if (fragment == null) {
            fragment = CashRedEnvelopeFragment()
        }
        addFragment(fragment!!, R.id.content)
    }


    override fun onBackPressed() {
        // Closes only when the fragment allows it. Because super is not called, a press the
        // fragment refuses does nothing. The fragment is non-null here because onCreate created
        // it.
        if (fragment!!.canExit()) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)
    }
}
