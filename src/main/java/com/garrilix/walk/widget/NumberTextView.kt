/*
 * Forces bold onto the typeface that the XML attributes set, keeping its family. init runs after
 * the superclass constructor has applied those attributes.
 */
package com.garrilix.walk.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view for amounts, in bold.
 */
class NumberTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        setTypeface(typeface, Typeface.BOLD)
    }
}
