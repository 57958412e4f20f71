// Stand-in for hjq ShapeView's ShapeConstraintLayout (the library is not served by Maven
// Central): a plain ConstraintLayout; its background comes from the layout, its corners from the
// shape builder.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.shape.builder.ShapeDrawableBuilder

class ShapeConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    val shapeDrawableBuilder = ShapeDrawableBuilder(this)
}
