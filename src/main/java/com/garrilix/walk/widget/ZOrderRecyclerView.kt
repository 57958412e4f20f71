/*
 * Reorders child drawing so the child showing adapter position selectPosition draws last, on top.
 * When no on-screen child shows it, children draw in their normal order.
 */
package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that draws its selected item above the others.
 */
class ZOrderRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    private var selectPosition = NO_POSITION

    init {
        isChildrenDrawingOrderEnabled = true
    }

    fun setSelectItem(position: Int) {
        selectPosition = position
        invalidate()
    }

    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        val selected = (0 until childCount).firstOrNull { getChildAdapterPosition(getChildAt(it)) == selectPosition }
            ?: return drawingPosition
        // With 4 children and the selected one at index 1, drawing positions 0, 1, 2, 3 map to
        // children 0, 2, 3, 1.
        return when {
            drawingPosition == childCount - 1 -> selected
            drawingPosition >= selected -> drawingPosition + 1
            else -> drawingPosition
        }
    }
}
