/*
 * Holds the ready page's start button, status bar and a nested title-bar binding built over the
 * actionBar view. It also has a click proxy that callers can set.
 */
package com.garrilix.walk.databinding

import android.view.View
import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding
import com.garrilix.walk.R
import com.garrilix.walk.sleep.ui.fragment.SleepRecordReadyFragment

class FragmentSleepRecordReadyBinding(component: Any?, root: View) : PlainDataBinding(component, root) {
    var click: SleepRecordReadyFragment.ProxyClick? = null
    val actionBar = TitleBarTransparentBlackBinding(null, root.findViewById(R.id.actionBar))
    val startRecordBtn: View = root.findViewById(R.id.startRecordBtn)
    val statusBar: View = root.findViewById(R.id.statusBar)

    init {
        setRootTag(root)
    }
}
