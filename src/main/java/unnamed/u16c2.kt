package unnamed

/**
 * A task row's tap: [ᱥ] gets the adapter, the tapped view and the row.
 */
interface u16c2 {
    fun ᱥ(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: android.view.View, position: Int)
}
