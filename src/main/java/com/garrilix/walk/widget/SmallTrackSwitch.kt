package com.garrilix.walk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * A small on/off switch.
 */
class SmallTrackSwitch(context: Context, attrs: AttributeSet? = null) : SwitchCompat(context, attrs)
