// Stand-in for hjq ShapeView's ShapeView (the library is not served by Maven Central): a plain
// View; its background comes from the layout.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class ShapeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
