/*
 * Looks up the sleep-record result page's two lists, voice title, empty-state views, ad container
 * and status bar once at construction. It wraps the titleBarLayout view in its own title-bar
 * binding and stores a proxy and view model that callers set.
 */
package com.garrilix.walk.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding
import com.garrilix.walk.R
import com.garrilix.walk.sleep.ui.fragment.SleepRecordResultFragment
import com.garrilix.walk.sleep.viewmodel.RecordViewModel

class FragmentSleepRecordResultBinding(component: Any?, root: View) : PlainDataBinding(component, root) {
    private var viewModel: RecordViewModel? = null
    var proxy: SleepRecordResultFragment.ProxyClick? = null
    /**
     * Built with a null component over the included view found by id.
     */
    val titleBarLayout = TitleBarTransparentBlackBinding(null, root.findViewById(R.id.titleBarLayout))
    val topRv: RecyclerView = root.findViewById(R.id.topRv)
    val resultRv: RecyclerView = root.findViewById(R.id.resultRv)
    val sleepVoiceTitle: TextView = root.findViewById(R.id.sleepVoiceTitle)
    val emptyIv: View = root.findViewById(R.id.emptyIv)
    val emptyTv: View = root.findViewById(R.id.emptyTv)
    val ttExpressContainer: FrameLayout = root.findViewById(R.id.ttExpressContainer)
    val statusBar: View = root.findViewById(R.id.statusBar)

    init {
        // Tags the root so the binding can be found from that view later.
        setRootTag(root)
    }

    fun setViewModel(viewModel: RecordViewModel?) {
        this.viewModel = viewModel
    }
}
