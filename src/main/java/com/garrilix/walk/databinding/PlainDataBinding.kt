package com.garrilix.walk.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * A binding whose layout binds no expressions: its subclass finds the views by id.
 */
abstract class PlainDataBinding(component: Any?, root: View) : ViewDataBinding(component, root, 0) {
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
