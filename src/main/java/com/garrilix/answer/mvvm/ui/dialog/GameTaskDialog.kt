/*
 * A bottom popup that lists game tasks under two tabs, types 1 and 2, fetching each with
 * AnswerHomeViewModel.loadTasks and drawing whatever the taskResult observer receives into
 * GameTaskAdapter. Each tab's list is cached in viewModel.taskMap by type, so switching tabs
 * reuses the cache unless onShow flagged that tab for a refresh. A tap on an item's button either
 * dismisses the popup and hands off to a callback, or claims a reward through receiveReward. The
 * rewardResult observer then marks that item status 2 and reports to takeSuccessListener. onCreate
 * binds the layout, and until then every binding?. call does nothing.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResponse
import com.garrilix.common.network.ApiStateListener
import com.garrilix.common.network.Status
import com.garrilix.common.utils.AppUtils
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.StatisticsHelper
import unnamed.dp

@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    mVm: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,
    private val takeSuccessListener: (needRefresh: Boolean) -> Unit,
    private val goSignInListener: () -> Unit
) : BottomPopupView(mContext), ApiStateListener {

    private val gameTaskAdapter: GameTaskAdapter by lazy { GameTaskAdapter() }

    /**
     * Starts true so the first onShow fetches; onShow also sets it when unfinished items are
     * shown, and the sign-in branch sets it before leaving.
     */
    private var needsDataReload = true
    private val viewModel = mVm

    /**
     * Stays -1 until a reward claim; the rewardResult observer uses it to index both the adapter
     * and the cached list.
     */
    private var selectedPosition: Int = -1
    private var binding: DialogGameTaskBinding? = null
    /**
     * Set in onShow when the hidden tab's cache still holds status-0 items; selectTab then fetches
     * instead of reusing the cache.
     */
    private var needRefreshFirstTab = false
    private var needRefreshSecondTab = false
    private var selectedTask: GameTaskBean.Result.TaskItemBean? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_game_task

    override fun onShow() {
        super.onShow()
        val undoneList = gameTaskAdapter.data.filter { it.status == 0 }
        // targetType is the tab not on screen: with tab 2 shown, 1 is checked, and with tab 1
        // shown, 2 is checked.
        var targetType = 1 // 当前页面切换的tab对应type
        if (binding?.type == 1) {
            targetType = 2
        }
        // Unfinished items may have progressed while the popup was closed, so their presence
        // forces a fresh fetch.
        if (undoneList.isNotEmpty()) {
            needsDataReload = true
        }
        if (needsDataReload) {
            // Cleared before fetching, so a later show reloads only if the flag is set again.
            needsDataReload = false
            getData()
        }
        // 另一个tab有未完成任务时，切换过去需重新加载
        if (viewModel.taskMap.isNotEmpty() && (viewModel.taskMap[targetType]?.filter { it.status == 0 }
                ?.isNotEmpty() == true)) {
            if (targetType == 1) {
                needRefreshFirstTab = true
            } else {
                needRefreshSecondTab = true
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.let { t ->
            t.clickProxy = this
            // Tab 1 is the starting tab, and getData reads this value.
            t.type = 1
            t.viewModel = viewModel
            t.tabClickHandler = TabClickHandler()
            t.swipeRefresh.setOnRefreshListener {
                refreshData(t)
            }

        }
        initRecyclerView()
        observeViewModel()
        getData()
    }

    private fun getData() {
        // The tab type is sent as text, e.g. "2" for the second tab.
        viewModel.loadTasks(binding?.type.toString())
    }

    private fun refreshData(binding: DialogGameTaskBinding) {
        getData()
        // Stops the spinner after 4 seconds even if no result arrives; the taskResult observer
        // stops it earlier when one does.
        binding.root.postDelayed({
            stopRefreshing(binding)
        }, 4_000)
    }

    private fun stopRefreshing(binding: DialogGameTaskBinding) {
        binding.swipeRefresh.setRefreshing(false)
    }

    private fun initRecyclerView() {
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(8.dp, 0, false))
            adapter = gameTaskAdapter
        }
        // Child clicks reach the listener below only for ids registered here.
        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)
        gameTaskAdapter.setOnItemChildClickListener { _, view, position ->
            if (!AppUtils.isFastClick()) return@setOnItemChildClickListener
            val task = gameTaskAdapter.getItem(position)
            when (view.id) {
                R.id.stv_btn -> {
                    when (task.status) {
                        // 去完成任务
                        0 -> {
                            when (task.type) {
                                // 去答题
                                2, 4, 7 -> {
                                    // Each hand-off dismisses first; task types other than 1, 2,
                                    // 4, 7 and 8 do nothing.
                                    dismiss()
                                    goAnswerListener.invoke()
                                }
                                // 提现
                                8 -> {
                                    dismiss()
                                    goAnswerWithdraw.invoke()
                                }
                                1 -> {
                                    // 当前任务为签到
                                    dismiss()
                                    // Makes the next onShow fetch again so the sign-in result
                                    // shows.
                                    needsDataReload = true
                                    goSignInListener.invoke()
                                }
                            }
                        }
                        // 领取奖励
                        1 -> {
                            // Kept in fields because the reward arrives later through
                            // rewardResult.
                            selectedTask = gameTaskAdapter.getItem(position)
                            selectedPosition = position
                            StatisticsHelper.getInstance().onEvent(context, "cgtasklist_dlqbutton_click")
                            viewModel.receiveReward(selectedTask?.id.toString())
                        }
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.taskResult.observe(this) { t ->
            binding?.let {
                it.swipeRefresh.setRefreshing(false)
                it.result = t
            }
            when (t.status) {
                Status.SUCCESS -> {
                    binding?.recyclerView?.visible()
                    val list = t.data?.taskList
                    // Caches the list under the tab that was on screen when the result came in.
                    viewModel.taskMap[binding?.type] = list
                    gameTaskAdapter.setNewData(t.data?.taskList)
                }
                Status.EMPTY -> {
                    val targetType = binding?.type
                    val list = viewModel.taskMap[targetType]
                    // With no cached list, the list's visibility is left as it was.
                    if (list?.isNotEmpty() == true) {
                        gameTaskAdapter.setNewData(viewModel.taskMap[targetType])
                        binding?.recyclerView?.visible()
                    }
                }
                else -> {
                }
            }
        }

        viewModel.rewardResult.observe(this) { it: GameTaskResultBean.Result? ->
            it?.let {
                // Updates both the item's status and the cached list's entry, so a later tab
                // switch shows it as claimed.
                selectedTask?.status = 2
                viewModel.taskMap[binding?.type]?.get(selectedPosition)?.status = 2
                gameTaskAdapter.setData(selectedPosition, selectedTask!!)
                // Clearing the value means the it?.let above skips it if the same observer gets
                // the value again.
                viewModel.rewardResult.value = null
                ToastHelper.showToast("恭喜您领了${it.red}元")
                val list = gameTaskAdapter.data.filter { it.status == 1 }
                // Example: if two items were claimable and one is claimed, one is left, so the
                // popup stays open with false; claiming the last one dismisses it and passes true.
                if (list.isNotEmpty()) {
                    takeSuccessListener(false)
                } else {
                    dismiss()
                    takeSuccessListener(true)
                }
            }
        }
    }

    /**
     * Called through ApiStateListener; it refetches the current tab.
     */
    override fun onReload() {
        getData()
    }

    inner class TabClickHandler {
        fun onFirstTabClick() {
            selectTab(1)
        }

        fun onSecondTabClick() {
            selectTab(2)
        }
    }


    private fun selectTab(position: Int) {
        // Tapping the tab already on screen does nothing.
        if (binding?.type == position) return
        binding?.type = position
        // Switching to tab 2 with needRefreshSecondTab set clears both flags and fetches.
        if ((position == 1 && needRefreshFirstTab) || (position == 2 && needRefreshSecondTab)) {
            needRefreshFirstTab = false
            needRefreshSecondTab = false
            getData()
        } else {
            val list = viewModel.taskMap[position]
            if (!list.isNullOrEmpty()) {
                // Republishes the cached list as a success so the taskResult observer renders it
                // the same way as a fetch.
                viewModel.taskResult.value = ApiResponse.success(GameTaskBean.Result(list))
            } else {
                // Hidden until the fetch's SUCCESS branch shows it again.
                binding?.recyclerView?.gone()
                getData()
            }
        }
    }
}
