/*
 * Keeps the recording page's alarm view, time texts and status bar, all found once at
 * construction, plus a settable proxy and view model.
 */
package com.garrilix.walk.databinding

import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.garrilix.walk.sleep.ui.fragment.SleepRecordingFragment
import com.garrilix.walk.sleep.viewmodel.RecordViewModel

/**
 * The recording page: a tap on the alarm opens the proxy's alarm dialog.
 */
class FragmentSleepRecordingBinding(component: Any?, root: View) : PlainDataBinding(component, root) {
    var proxy: SleepRecordingFragment.ProxyClick? = null
    var viewModel: RecordViewModel? = null
    val alarmView: View = root.findViewById(R.id.alarmView)
    val tvCurrentTime: TextView = root.findViewById(R.id.tvCurrentTime)
    val tvRestTime: TextView = root.findViewById(R.id.tvRestTime)
    val tvWakeupTime: TextView = root.findViewById(R.id.tvWakeupTime)
    val statusBar: View = root.findViewById(R.id.statusBar)

    init {
        // The tap reads proxy at click time, so the proxy can be set after construction; while it
        // is null, a tap does nothing.
        alarmView.setOnClickListener { proxy?.showAlarmDialog() }
        setRootTag(root)
    }
}
