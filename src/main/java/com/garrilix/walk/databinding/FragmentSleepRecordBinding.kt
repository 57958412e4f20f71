/*
 * Wraps the sleep-record page's root and tags it with this binding.
 */
package com.garrilix.walk.databinding

import android.view.View

class FragmentSleepRecordBinding(component: Any?, root: View) : PlainDataBinding(component, root) {
    init {
        setRootTag(root)
    }
}
