// Stand-in for hjq ShapeView's ShapeTextView (the library is not served by Maven Central):
// a plain TextView; its background comes from the layout.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class ShapeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs)
