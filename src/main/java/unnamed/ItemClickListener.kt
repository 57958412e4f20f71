package unnamed

/**
 * A list item tap: the adapter library's listener.
 */
typealias ItemClickListener = com.chad.library.adapter.base.listener.OnItemClickListener
