/*
 * Shows meditation music as tabbed grid pages and opens a player screen for the chosen track. The
 * view model's LiveData feeds handleMusicList. That method rebuilds the parallel tabTitles and
 * musicGroups lists, then calls setupMusicPager, which builds one two-column grid per group and
 * binds the tab indicator. A grid click goes through PlayLauncher, which starts MusicPlayFragment
 * inside BaseReplaceFragmentActivity via resultLauncher, and an OK result is passed on to
 * mActivity. resultLauncher is only set in initView, so any launch attempted before that does
 * nothing.
 */
package com.garrilix.walk.music.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.event.MessageEvent
import com.garrilix.common.music.MusicData
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindMagicIndicator
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentMusicListBinding
import com.garrilix.walk.music.adapter.MusicListAdapter
import com.garrilix.walk.music.viewmodel.MusicListViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.MusicListResponse
import unnamed.StatisticsHelper
import unnamed.StatusBarUtil
import unnamed.ViewPaddingUtil

class MusicListFragment : BaseDbFragment<MusicListViewModel, FragmentMusicListBinding>() {
    /**
     * Parallel to tabTitles: index i holds the items shown on tab i.
     */
    private val musicGroups: MutableList<MutableList<MusicListResponse.MusicItem>> = mutableListOf()
    private val tabTitles = mutableListOf<String>()
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Lazy, so the inner instance is created on first use; the same object serves as the
     * data-binding click handler and as the grid click target.
     */
    private val player by lazy {
        PlayLauncher()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_music_list
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.musicLiveData.observe(this) {
            handleMusicList(it)
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.loadMusic()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.clickHandler = player
        mDatabind.viewModel = mViewModel

        // Makes the status bar transparent and pads flTranslucent by the status bar's height, so
        // the content starts below it.
        activity?.let {
            StatusBarUtil.setTransparent(it)
            ViewPaddingUtil.setTopPadding(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(it))

        }
        //标题设置
        mDatabind.titleBar.titleBar.setTitle("冥想音乐")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                activity?.finish()
            }
        })

        // Registered here, before the fragment is started as AndroidX requires; PlayLauncher
        // launches through this launcher.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleActivityResult(result)
            }

        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "musichomepg-show")

    }

    override fun onDestroy() {
        super.onDestroy()

        // Posted after the base teardown has run; subscribers on the default EventBus receive
        // MessageEvent 1020.
        EventBus.getDefault().post(MessageEvent(1020))
    }


    /**
     * 处理音乐列表
     */
    private fun handleMusicList(musicList: MusicListResponse?) {
        // Both lists are cleared first so a repeated emission replaces the tabs. If the response
        // or its list is null, the tabs are emptied but the pager is not rebuilt.
        tabTitles.clear()
        musicGroups.clear()
        musicList?.list?.let { list ->

            var groupList = mutableListOf<MusicListResponse.MusicItem>()
            // groupList starts with every item, so the first group change emits an all-items tab
            // named 全部. Grouping then follows consecutive runs: groups [A, A, B] give tabs 全部 (3),
            // A (2), B (1), while [A, B, A] gives 全部, A, B, A.
            groupList.addAll(list)
            var lastGroup = "全部"
            for (item in list) {
                if (item.group != lastGroup) {
                    if (groupList.isNotEmpty()) {
                        tabTitles.add(lastGroup)
                        musicGroups.add(groupList)
                    }
                    groupList = mutableListOf(item)
                    lastGroup = item.group
                } else {
                    groupList.add(item)
                }
            }

            // Flushes the last run. An empty list produces no tabs, yet setupMusicPager still runs
            // with zero pages.
            if (groupList.isNotEmpty()) {
                tabTitles.add(lastGroup)
                musicGroups.add(groupList)
            }

            setupMusicPager()

        }
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Only an OK result from the player is forwarded, as OK with an empty Intent, to
        // mActivity.
        if (result.resultCode == Activity.RESULT_OK) {
            mActivity.setResult(Activity.RESULT_OK, Intent())
        }
    }

    /**
     * 设置音乐列表的分页
     */
    private fun setupMusicPager() {
        val pager = mDatabind.musicViewPager

        // The callback receives each page's RecyclerView and index and fills it with a two-column
        // vertical grid holding musicGroups at that index.
        pager.setup(this, musicGroups.size) { recyclerView, position ->
            val linearLayoutManager = GridLayoutManager(recyclerView.context, 2)
            linearLayoutManager.orientation = GridLayoutManager.VERTICAL
            recyclerView.layoutManager = linearLayoutManager

            MusicListAdapter().apply {
                setNewInstance(musicGroups[position])
                // position1 indexes this adapter's own data, which is the tab's group, not the
                // full list.
                setOnItemClickListener { _, _, position1 ->
                    player.launchPlay(
                        MusicData(
                            data[position1].title,
                            data[position1].url,
                            data[position1].cover
                        )
                    )
                }
                recyclerView.adapter = this
            }
        }

        // UI交互
        mDatabind.magicIndicator.bindMagicIndicator(pager.viewPager2, tabTitles, false, 2)
        // Every rebuild returns to the first tab.
        pager.viewPager2.currentItem = 0
    }

    inner class PlayLauncher {
        fun launchPlay(musicData: MusicData) {
            val targetFragment = MusicPlayFragment()
            val args = Bundle().apply {
                putSerializable("MusicData", musicData)
            }

            // Nothing is launched if createIntent returns null or resultLauncher is still null;
            // the track is passed under the key MusicData.
            BaseReplaceFragmentActivity.createIntent(targetFragment, mActivity)?.let {
                it.putExtras(args)
                resultLauncher?.launch(it)
            }
        }
    }
}
