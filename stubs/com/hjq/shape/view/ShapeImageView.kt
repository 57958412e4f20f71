// Stand-in for hjq ShapeView's ShapeImageView (the library is not served by Maven Central): a plain
// ImageView; its background comes from the layout.
package com.hjq.shape.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ShapeImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
