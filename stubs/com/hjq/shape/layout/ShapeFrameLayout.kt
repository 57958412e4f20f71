// Stand-in for hjq ShapeView's ShapeFrameLayout (the library is not served by Maven Central):
// a plain FrameLayout; its background comes from the layout.
package com.hjq.shape.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ShapeFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
