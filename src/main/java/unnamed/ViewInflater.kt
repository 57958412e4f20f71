package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.util.getItemView

/**
 * Inflates an item's layout into its parent, as BRVAH's adapters do.
 */
object ViewInflater {
    @JvmStatic
    fun getItemView(parent: ViewGroup, @LayoutRes layoutId: Int): View = parent.getItemView(layoutId)
}
