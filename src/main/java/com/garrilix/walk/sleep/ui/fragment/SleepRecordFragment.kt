/*
 * Switches the page shown in fragment_container to match the pageState of a RecordViewModel that
 * this fragment shares with its child pages. The lateinit recordViewModel is set in initView, and
 * both initData and createObserver read it, so initView must run before them. initData seeds the
 * ready state, and the observer passes each value to onStateChanged. onStateChanged builds a new
 * child only when the current child has a different type. In tool mode, state 2 opens the result
 * page in a separate activity and then resets the state to 0.
 */
package com.garrilix.walk.sleep.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.garrilix.common.app.AppKT
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentSleepRecordBinding
import com.garrilix.walk.sleep.viewmodel.RecordViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hosts one child page per pageState value: 0 ready, 1 recording, 2 result. Other values are
 * ignored.
 */
class SleepRecordFragment: BaseDbFragment<RecordViewModel, FragmentSleepRecordBinding>() {

    private lateinit var recordViewModel: RecordViewModel
    /**
     * Holds the child created last; the type checks in onStateChanged use it, so a repeated value
     * for the current state does not rebuild the page.
     */
    private var currentFragment: Fragment? = null
    private val isToolLazy = lazy { AppKT.isToolMode() }
    private val isTool by isToolLazy

    override fun createObserver() {
        recordViewModel.pageState.observe(this) { state ->
            onStateChanged(state)
        }
    }

    override fun initData() {
        // Writes 0 only when there is no value yet, so a shared view model that already holds 1 or
        // 2 keeps that state instead of going back to ready.
        if (recordViewModel.pageState.value == null) {
            recordViewModel.pageState.value = 0
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must pick the same instance the child pages pick; otherwise their pageState writes
        // would never reach this observer.
        recordViewModel = if (isTool) {
            RecordViewModel.getInstance()
        } else {
            ViewModelProvider(mActivity).get(RecordViewModel::class.java)
        }
    }

    override fun layoutId() = R.layout.fragment_sleep_record
    private fun onStateChanged(state: Int?) {
        when (state) {
            0 -> {
                if (currentFragment !is SleepRecordReadyFragment) {
                    currentFragment = SleepRecordReadyFragment()
                    replaceFragment(currentFragment!!, R.id.fragment_container)
                }
            }
            1 -> {
                if (currentFragment !is SleepRecordingFragment) {
                    currentFragment = SleepRecordingFragment()
                    replaceFragment(currentFragment!!, R.id.fragment_container)
                }
            }
            2 -> {
                if (currentFragment !is SleepRecordResultFragment) {
                    currentFragment = SleepRecordResultFragment()
                    if (isTool) {
                        // In tool mode the result opens in its own activity and this page goes back to the ready state
                        BaseReplaceFragmentActivity.replaceFragment(currentFragment!!, mActivity)
                        // The reset runs on the fragment's lifecycleScope, so it is dropped if the
                        // fragment is destroyed within the 500 ms. Because currentFragment is then
                        // the result fragment, the 0 puts a new ready page into the container.
                        lifecycleScope.launch {
                            delay(500)
                            recordViewModel.pageState.value = 0
                        }
                    } else {
                        replaceFragment(currentFragment!!, R.id.fragment_container)
                    }
                }
            }
        }
    }

    private fun replaceFragment(fragment: Fragment, containerId: Int) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(containerId, fragment)
        // commitAllowingStateLoss lets a state change that arrives after the state is saved still
        // swap the child, though that swap can be lost when the state is restored.
        transaction.commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
