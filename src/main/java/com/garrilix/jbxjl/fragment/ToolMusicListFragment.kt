/*
 * Lists music grouped into tabs and opens a player screen for the tapped track. initData asks the
 * ViewModel for the list, and the observer registered in createObserver rebuilds musicGroups and
 * groupTitles from each response. initMusicList turns those two parallel lists into ViewPager2
 * pages with a tab indicator. A tap goes through MusicPlayProxy, which wraps ToolMusicPlayFragment
 * in a host-activity Intent and launches it with the launcher registered in initView. An OK result
 * from that screen is passed on as this activity's result.
 */
package com.garrilix.jbxjl.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.music.MusicData
import com.garrilix.jbxjl.adapter.ToolMusicListAdapter
import com.garrilix.jbxjl.databinding.ToolFragmentMusicListBinding
import com.garrilix.jbxjl.viewmodel.ToolMusicListViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindMagicIndicator
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import unnamed.MusicListResponse
import unnamed.StatisticsHelper
import unnamed.StatusBarUtil
import unnamed.ViewPaddingUtil

class ToolMusicListFragment : BaseDbFragment<ToolMusicListViewModel, ToolFragmentMusicListBinding>() {

    /**
     * Set in initView; while it is still null, playMusic launches nothing.
     */
    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Parallel to groupTitles: index n in each describes the same tab, so both lists are cleared
     * and appended together.
     */
    private val musicGroups = ArrayList<List<MusicListResponse.MusicItem>>()
    private val groupTitles = ArrayList<String>()
    /**
     * Lazy, so the layout binding and every adapter click listener share one instance.
     */
    private val proxyClick by lazy { MusicPlayProxy() }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setProxyClick(proxyClick)
        mDatabind.setViewModel(mViewModel)

        // 设置沉浸式并给根布局添加 padding
        activity?.let { act ->
            StatusBarUtil.setTransparent(act)
            val rootView = mDatabind.flContainer
            val statusBarHeight = StatusBarUtil.getStatusBarHeight(act)
            ViewPaddingUtil.setTopPadding(rootView, statusBarHeight)
        }

        // 注册 Activity 结果回调
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }


        // 上报音乐首页展示事件
        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "musichomepg-show")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initData() {
        super.initData()
        mViewModel.requestMusicList()
    }

    override fun createObserver() {
        super.createObserver()
        // The fragment itself is the lifecycle owner. Every emission, including null, clears both
        // lists.
        mViewModel.musicListLiveData.observe(this, Observer<MusicListResponse?> { response ->
            onMusicDataChanged(response)
        })
    }

    private fun onMusicDataChanged(response: MusicListResponse?) {
        // The lists are cleared even when the response or its list is null, but the pager is
        // rebuilt only when a list exists.
        groupTitles.clear()
        musicGroups.clear()
        val list = response?.list
        if (list != null) {
            // Starts as the 全部 tab and holds every item before the loop below begins splitting.
            var groupSize: MutableList<MusicListResponse.MusicItem> = ArrayList()

            // 第一组"全部"先放入所有条目
            groupSize.addAll(list)

            // 按分组名称拆分数据
            var unit = "全部"
            // Items are expected in runs of the same group. A name seen again later opens
            // another tab. Example: names A,A,B,B give tabs 全部(4), A(2), B(2).
            for (i in list) {
                // An item whose group is literally 全部 while unit is still 全部 joins the all-items
                // tab instead of opening its own. An empty list skips the loop and saves nothing,
                // so the pager gets zero pages.
                if (i.group != unit) {
                    // 保存上一组
                    if (groupSize.isNotEmpty()) {
                        groupTitles.add(unit)
                        musicGroups.add(groupSize)
                    }

                    // 开始新组，分组切换处的这一条是新组的第一条
                    unit = i.group
                    // The item at a group switch opens the new group, so the continue does not
                    // drop it.
                    groupSize = mutableListOf(i)
                    continue
                }
                groupSize.add(i)
            }

            // 保存最后一组
            if (groupSize.isNotEmpty()) {
                groupTitles.add(unit)
                musicGroups.add(groupSize)
            }
            // 初始化视图
            initMusicList()
        }
    }

    private fun initMusicList() {
        // setup receives the page count and builds each page's RecyclerView, with position
        // indexing into musicGroups.
        mDatabind.recyclerViewPager.setup(this, musicGroups.size) { rv, position ->
            rv.layoutManager = GridLayoutManager(rv.context, 1).apply {
                orientation = GridLayoutManager.VERTICAL
            }
            rv.adapter = ToolMusicListAdapter().apply {
                setList(musicGroups[position])
                // The click reads the adapter's own data, so pos maps to the item shown on this
                // page.
                setOnItemClickListener { _, _, pos ->
                    proxyClick.playMusic(
                        MusicData(
                            data[pos].title,
                            data[pos].url,
                            data[pos].cover
                        )
                    )
                }
            }
        }

        // 配置标签指示器
        mDatabind.magicIndicator.bindMagicIndicator(
            mDatabind.recyclerViewPager.viewPager2,
            groupTitles,
            false,
            2
        )
        // When the list is non-empty, page 0 is the 全部 tab.
        mDatabind.recyclerViewPager.viewPager2.setCurrentItem(0)

    }


    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Any other result code is ignored, and the reply Intent carries no extras.
            mActivity.setResult(Activity.RESULT_OK, Intent())
        }
    }


    // 代理点击类
    inner class MusicPlayProxy {
        fun playMusic(musicData: MusicData) {
            // 打开音乐播放页
            val musicFragment = ToolMusicPlayFragment()
            val bundle = Bundle().apply {
                putSerializable("MusicData", musicData)
            }

            // createIntent may return null, in which case no screen opens.
            val intent = BaseReplaceFragmentActivity.createIntent(musicFragment, mActivity)
            if (intent != null) {
                intent.putExtras(bundle)
                activityLauncher?.launch(intent)
            }
        }
    }
}
