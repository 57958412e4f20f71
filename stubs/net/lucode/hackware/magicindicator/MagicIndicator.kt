// Stand-in for MagicIndicator (the library is not served by Maven Central): a plain holder for
// the tab row that com.garrilix.mvvm.ext.bindMagicIndicator fills.
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MagicIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
