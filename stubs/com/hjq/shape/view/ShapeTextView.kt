// Stand-in for hjq ShapeView's ShapeTextView (the library is not served by Maven Central):
// a plain TextView; its background comes from the layout or from its drawable builder's colour.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class ShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)

    class ShapeDrawableBuilder(private val view: TextView) {
        private var solidColor = 0

        fun setSolidColor(color: Int): ShapeDrawableBuilder = apply { solidColor = color }

        fun intoBackground() = view.setBackgroundColor(solidColor)
    }
}
