// Stand-in for hjq ShapeView's ShapeButton (the library is not served by Maven Central):
// a plain Button; its background comes from the layout.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class ShapeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Button(context, attrs)
