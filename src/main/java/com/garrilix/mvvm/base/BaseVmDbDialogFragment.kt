/*
 * Base for dialog fragments that inflate their layoutId() through data binding and take a
 * fragment-scoped view model of the first type argument. onCreateView fills mDatabind, and
 * onViewCreated ties the binding to the view lifecycle and creates mViewModel before the three
 * hooks run. onStart then applies any gravity and full-screen size to the dialog's window.
 */
package com.garrilix.mvvm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * A dialog page with a view model (VM, found from the type arguments) and the data binding of
 * layoutId(). Once the view exists: initView, then createObserver, then initData.
 */
abstract class BaseVmDbDialogFragment<VM : BaseViewModel, DB : ViewDataBinding> : DialogFragment() {
    lateinit var mViewModel: VM
    lateinit var mDatabind: DB
    /**
     * Null until setGravity is called. Only onStart applies it, so a call made after the dialog
     * has started takes effect at the next start.
     */
    private var gravity: Int? = null

    abstract fun layoutId(): Int

    open fun initView(savedInstanceState: Bundle?) {}

    open fun createObserver() {}

    open fun initData() {}

    /**
     * A full-screen page fills the window; any other keeps its content's size.
     */
    open fun isFullScreen(): Boolean = false

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun isDestroyed(): Boolean = !isAdded || isRemoving

    fun dismissDialog(reason: Any? = null) {
        if (isAdded) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        return mDatabind.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mDatabind.lifecycleOwner = viewLifecycleOwner
        // The runtime class's direct superclass must carry a concrete VM class as its first type
        // argument; otherwise one of these casts throws.
        val vmClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        mViewModel = ViewModelProvider(this)[vmClass]
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog window there is nothing to place or size, so both steps are skipped.
        val window = dialog?.window ?: return
        gravity?.let { window.setGravity(it) }
        if (isFullScreen()) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }
}
