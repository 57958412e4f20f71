package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 提供多种类型ViewType的BaseProvider<br></br>
 * Basic provider for one ViewType of a multi-type adapter
 *
 */
abstract class BaseItemProvider<T> {

    /**
     * Must be assigned before the first read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Layout resource of this item type
     *
     * @return layout resource id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * Mulit-layout implementation
     * 多布局实现
     *
     * @param viewType Recyclerview viewType
     * @return a [BaseViewHolder] holding the inflated layout
     */
    open fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder? = BaseViewHolder(parent.getItemView(getLayoutId()))

    /**
     * @param helper A fully initialized helper.
     * @param data A bean corresponding to the current Item
     * @param payloads payload
     */
    open fun convertPayloads(helper: BaseViewHolder, data: T, payloads: List<Any>) {}

    /**
     * The only binding hook a subclass must supply; convertPayloads has an empty default.
     */
    abstract fun convert(helper: BaseViewHolder, data: T)

    /**
     * Click events of this type of item
     */
    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) =  Unit

    /**
     * Returns false by default, so the long click is reported as not consumed.
     */
    open fun onLongClick(helper: BaseViewHolder, view: View, data: T, position: Int) = false

    /**
     * Returns false by default, so the child long click is reported as not consumed.
     */
    open fun onChildLongClick(helper: BaseViewHolder, view: View, data: T, position: Int) =  false

    /**
     * View ids that receive child click events<br></br>
     * 需要子View点击事件的View id列表
     * @return [lazyClickViewIds]
     */
    fun getClickViewIds() = lazyClickViewIds

    /**
     * View ids that receive child long click events<br></br>
     * 需要子View长按事件的View id列表
     * @return [lazyLongClickViewIds]
     */
    fun getLongClickViewIds() = lazyLongClickViewIds

    /**
     * called when a view created by this BaseItemProvider has been attached to a window.
     * 当view entry窗口时调用
     */
    open fun onViewAttachedToWindow(holder: BaseViewHolder) {}

    /**
     * Called when a view created by this BaseItemProvider has been detached from its window.
     * 当view detach from window的时候调用
     */
    open fun onViewDetachedFromWindow(holder: BaseViewHolder) {}


    /**
     * called when a view created by this BaseItemProvider has been recycled.
     * @param viewHolder The ViewHolder containing the view that was recycled
     * @param position The last adapter position before the ViewHolder was recycled.
     */
    open fun onViewRecycled(viewHolder: BaseViewHolder, position: Int) {}

    //----------------------------lazy --------------------------------

    private val lazyClickViewIds by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }

    /**
     * LazyThreadSafetyMode.NONE does no locking, so first access must stay on one thread. Each
     * lazy list is created once and then returned as the same mutable list, so ids are added to it
     * in place.
     */
    private val lazyLongClickViewIds by lazy(LazyThreadSafetyMode.NONE) { arrayListOf<Int>() }

}
