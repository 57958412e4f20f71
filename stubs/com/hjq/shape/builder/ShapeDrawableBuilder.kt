// Stand-in for hjq ShapeView's ShapeDrawableBuilder (the library is not served by Maven Central),
// with the members the code calls: rounds the corners of its view's background colour.
package com.hjq.shape.builder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View

class ShapeDrawableBuilder(private val view: View) {
    private var radii = FloatArray(8)

    fun setRadius(radius: Float): ShapeDrawableBuilder = setRadius(radius, radius, radius, radius)

    fun setRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float): ShapeDrawableBuilder {
        radii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        return this
    }

    fun setSolidColor(color: Int): ShapeDrawableBuilder {
        view.setBackgroundColor(color)
        return this
    }

    fun intoBackground() {
        val color = when (val background = view.background) {
            is ColorDrawable -> background.color
            is GradientDrawable -> background.color?.defaultColor ?: Color.TRANSPARENT
            else -> Color.TRANSPARENT
        }
        view.background = GradientDrawable().apply {
            setColor(color)
            cornerRadii = radii
        }
    }
}
