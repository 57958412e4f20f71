package unnamed

import android.view.View

/**
 * A binding's click listener: hands the click to its handler with the id of the view's slot.
 */
class ClickCallback(private val handler: ClickHandler, private val sourceId: Int) : View.OnClickListener {

    interface ClickHandler {
        fun _internalCallbackOnClick(sourceId: Int, view: View)
    }

    override fun onClick(view: View) {
        handler._internalCallbackOnClick(sourceId, view)
    }
}
