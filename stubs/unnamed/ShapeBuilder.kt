// Stand-in for hjq ShapeView's ShapeDrawableBuilder (the library is not served by Maven Central),
// under the name and members the code calls: rounds the corners of its view's background colour.
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View

class ShapeBuilder(private val view: View) {
    private var radii = FloatArray(8)

    fun setRadius(radius: Float) = setCornerRadii(radius, radius, radius, radius)

    fun setCornerRadii(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float): ShapeBuilder {
        radii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        return this
    }

    fun setSolidColor(color: Int): ShapeBuilder {
        view.setBackgroundColor(color)
        return this
    }

    fun apply() {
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
