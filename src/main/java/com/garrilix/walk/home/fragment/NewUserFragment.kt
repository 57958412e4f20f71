/*
 * Drives a user profile page: the ViewModel's user list is split by item type into the header
 * fields, a two-column grid and a menu list, and taps on them open screens, web pages or
 * home-pager tabs. Data flows from requestNewUser (called whenever the page becomes visible, and
 * after a sign-in event) through userListLiveData into applyMyListData. The version check follows
 * a similar path: requestNewVersion fills updateInfoLiveData, which checkUpdate reads. EventBus is
 * registered in initView and unregistered in onDestroyView, so BooleanEvent is only handled while
 * the view exists.
 */
package com.garrilix.walk.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.xyjb.NewerSevenSignInBean
import com.garrilix.common.event.BooleanEvent
import com.garrilix.common.event.SignInEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.model.walk.NewUserModel
import com.garrilix.common.utils.PackageUtils
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.VersionUtils
import com.garrilix.common.webview.JLWebView
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.garrilix.walk.databinding.FragmentNewUserBinding
import com.garrilix.walk.home.activity.AboutActivity
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import com.garrilix.walk.home.activity.UserSettingActivity
import com.garrilix.walk.home.adapter.NewUserAdapter
import com.garrilix.walk.home.adapter.NewUserMoreAdapter
import com.garrilix.walk.home.viewmodel.NewUserViewModel
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.garrilix.walk.utils.UpdateHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppGlobals
import unnamed.MusicImageLoader
import unnamed.SingleClick
import unnamed.SpHelper
import unnamed.StatisticsHelper
import unnamed.StatusBarUtil
import unnamed.ViewPaddingUtil

/**
 * mViewModel, mDatabind and mActivity come from BaseDbFragment and are used by every method below.
 */
class NewUserFragment : BaseDbFragment<NewUserViewModel, FragmentNewUserBinding>() {
    private val userAdapter by lazy { NewUserAdapter() }
    private val userMoreAdapter by lazy { NewUserMoreAdapter() }
    /**
     * Created on the first reward tap and reused for later taps.
     */
    private var webView: JLWebView? = null
    /**
     * Filled from the type 2 item's signData and sent with SignInEvent when today's sign-in is not
     * finished.
     */
    private var signInBean: NewerSevenSignInBean? = null

    override fun createObserver() {
        super.createObserver()
        // The observers use viewLifecycleOwner, so they stop when the view is destroyed even
        // though the fragment lives on.
        mViewModel.nicknameLiveData.observe(viewLifecycleOwner) { url ->
            loadHeadImage(url)
        }
        mViewModel.userListLiveData.observe(viewLifecycleOwner) { list ->
            applyMyListData(list)
        }
        mViewModel.updateInfoLiveData.observe(viewLifecycleOwner) { bean ->
            checkUpdate(bean)
        }
    }

    override fun initData() {
        showAd()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The guard matters because EventBus throws if the same subscriber is registered twice,
        // which could happen if the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        mDatabind.viewModel = mViewModel
        mDatabind.clickProxy = ClickProxy()
        StatusBarUtil.setTransparent(mActivity)
        // The transparent status bar lets content draw under it, so the top bar is pushed down by
        // the status bar height.
        ViewPaddingUtil.setTopPadding(
            mDatabind.flTranslucent,
            StatusBarUtil.getStatusBarHeight(mActivity)
        )
        initRecyclerViews()
    }

    override fun onDestroyView() {
        // Unregistering before super means no event can reach the handler once the view is gone.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    inner class ClickProxy {

        /**
         * 领钱（未签到时去签到）
         */
        fun onRewardClick() {
            // flagLiveData mirrors today_finish from the type 2 item. True means the user has
            // signed in, so the tap opens the reward URL; otherwise it asks for sign-in.
            if (mViewModel.flagLiveData.value == true) {
                StatisticsHelper.onEvent(
                    AppConfig2.instance,
                    "mypage-click",
                    "count-popup-click",
                    "去领钱"
                )
                // The reward URL is qlq_url on the first type 2 entry in the cached list.
                val list = mViewModel.userListLiveData.value?.filterTo(ArrayList()) {
                    it.type == 2
                }
                if (list?.isEmpty() == true) {
                    return
                }
                // The reward flow stops with a toast if the package named here is not installed.
                if (!PackageUtils.isInstalled("com.eg.android.AlipayGphone")) {
                    ToastHelper.showToast("请先安装支付宝客户端")
                    return
                }
                if (webView == null) webView = JLWebView(context, activity)
                webView?.loadUrl(list?.get(0)?.data?.qlq_url ?: "")
            } else {
                EventBus.getDefault().post(SignInEvent(true, signInBean))
                StatisticsHelper.onEvent(
                    AppConfig2.instance,
                    "mypage-click",
                    "count-popup-click",
                    "去签到"
                )
            }
        }

        /**
         * 提现
         */
        fun onWithdrawClick() {
            // The home pager switches to its main page first, and the dialog is queued 50 ms later
            // on the root view so it runs after that switch.
            EventBus.getDefault().post(HomeViewPageEvent(HomeViewPageEvent.HOME_MAIN_PAGE))
            mDatabind.root.postDelayed({ showWithdraw() }, 50L)
        }

        private fun showWithdraw() {
            // The dialog is skipped whenever isBusy() reports true at the moment the delayed call
            // runs.
            if (isBusy()) return
            WithdrawFragment.getInstance().showWithdrawExtraDialogInner(mActivity.supportFragmentManager)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyRefreshSignEvent(event: BooleanEvent?) {
        // The cached type 2 item is marked signed in at once, the flag is set, and fresh data is
        // then requested.
        if (isBusy()) return
        if (event == null) return
        val list = mViewModel.userListLiveData.value?.filterTo(ArrayList()) {
            it.type == 2
        }
        if (!list.isNullOrEmpty()) {
            // indexOf finds the entry taken by the filter. For example, with types [4, 2, 5] the
            // index is 1.
            val index = mViewModel.userListLiveData.value?.indexOf(list[0]) ?: -1
            if (index != -1 && index < (mViewModel.userListLiveData.value?.size ?: 0)) {
                mViewModel.userListLiveData.value?.get(index)?.data?.signData?.today_finish = true
            }
        }
        mViewModel.flagLiveData.value = true
        mViewModel.requestNewUser()
    }

    private fun initRecyclerViews() {
        // A one-column grid makes this a plain vertical list.
        mDatabind.rvUser.setup(GridLayoutManager(context, 1), userAdapter, false)
        userAdapter.setOnItemClickListener(object : OnItemClickListener {
            @SingleClick
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Items are told apart only by their text. The three fixed labels open local
                // screens or check for an update, and every other label opens its url with the
                // text as the page title.
                when (userAdapter.data[position].text) {
                    "关于我们" -> {
                        val aboutIntent = Intent(userAdapter.context, AboutActivity::class.java)
                        startActivity(aboutIntent)
                    }
                    "设置" -> {
                        val settingIntent =
                            Intent(userAdapter.context, UserSettingActivity::class.java)
                        userAdapter.context.startActivity(settingIntent)
                    }
                    "版本更新" -> {
                        // The answer comes back through updateInfoLiveData and is handled by
                        // checkUpdate.
                        mViewModel.requestNewVersion(
                            VersionUtils.getVersionCode().toString(),
                            true
                        )
                    }
                    else -> {
                        WebViewActivity.launch(
                            mActivity,
                            userAdapter.data[position].url,
                            userAdapter.data[position].text,
                            true
                        )
                    }
                }
            }
        })
        mDatabind.rvMore.setup(GridLayoutManager(context, 2), userMoreAdapter, false)
        userMoreAdapter.setOnItemClickListener { adapter, view, position ->
            handleMoreItemClick(userMoreAdapter, adapter, view, position)
        }
    }

    /**
     * Type 2 fills the header and sign-in state, type 4 feeds the grid, type 5 feeds the menu
     * list, and other types are ignored.
     */
    private fun applyMyListData(myList: List<NewUserModel.Result.MyList>) {
        for (index in myList.indices) {
            val item = myList[index].data
            when (myList[index].type) {
                2 -> {
                    val imageUrl = item.userhead
                    MusicImageLoader.loadImage(
                        mActivity,
                        imageUrl,
                        mDatabind.ivHead
                    )
                    // Gold goes to goldLiveData and money to moneyLiveData, as the layout binds
                    // them.
                    mViewModel.goldLiveData.value = item.gold.toString()
                    mViewModel.moneyLiveData.value = item.money
                    signInBean = item.signData
                    // This flag decides which branch onRewardClick takes.
                    mViewModel.flagLiveData.value = item.signData.today_finish
                    mViewModel.titleLiveData.value = item.signData.qlt_src
                }
                4 -> {
                    userMoreAdapter.setNewData(item.list)
                }
                5 -> {
                    val newList = ArrayList<NewUserModel.Result.MyList.Data.NewList>()
                    for (i in item.list.indices) {
                        // 这三项只保存链接，不在列表中显示
                        when (item.list[i].text) {
                            "注销账户" -> SpHelper.put("注销", item.list[i].url)
                            "应用权限说明" -> SpHelper.put("应用权限说明", item.list[i].url)
                            "第三方SDK列表" -> SpHelper.put("第三方SDK列表", item.list[i].url)
                            else -> newList.add(item.list[i])
                        }
                    }
                    // After filtering, end = true is set on the last entry shown. For example, if
                    // 7 entries come in and 3 are stored, the fourth kept entry gets it.
                    newList[newList.size - 1].end = true
                    userAdapter.setNewData(newList)
                }
            }
        }
    }

    private fun handleMoreItemClick(
        moreAdapter: NewUserMoreAdapter,
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        val more = moreAdapter.getItem(position)
        // Style 1 opens native screens chosen by url substring, style 2 opens the url in
        // WebViewActivity, and any other style only logs the tap.
        when (more.style) {
            1 -> {
                when {
                    // The substrings are checked in this order, so a url matching several of them
                    // takes the first branch.
                    more.url.contains("qunhongbao") -> {
                        // 首页有红包群标签时直接切换过去，否则打开单独页面
                        val list =
                            AppGlobals.appConfig?.tab_list?.filterTo(ArrayList()) { it.id == 21 }
                        if (!list.isNullOrEmpty()) {
                            EventBus.getDefault()
                                .post(HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE))
                            // This early return also skips the statistics call at the end, so
                            // switching to the tab is not logged.
                            return
                        } else {
                            val hbIntent = Intent(
                                moreAdapter.context,
                                RedEnvelopesActivity::class.java
                            )
                            moreAdapter.context.startActivity(hbIntent)
                        }
                    }
                    more.url.contains("chouhongbao") -> {
                        val intent = Intent(
                            moreAdapter.context,
                            InnerSplashActivityNew::class.java
                        )
                        // The screen opens with position extra 3.
                        intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION_KEY, 3)
                        moreAdapter.context.startActivity(intent)
                    }
                    more.url.contains("hongbaoyu") -> {
                        EventBus.getDefault()
                            .post(HomeViewPageEvent(HomeViewPageEvent.HOME_HBY_PAGE))
                    }
                }
            }
            2 -> {
                WebViewActivity.launch(
                    mActivity,
                    moreAdapter.data[position].url,
                    moreAdapter.data[position].title,
                    true
                )

            }
        }
        // Every tap that reaches this point is logged with the item's title as the label.
        StatisticsHelper.onEvent(
            AppConfig2.instance,
            "mypage-click",
            "count-popup-click",
            moreAdapter.data[position].title
        )
    }

    private fun loadHeadImage(imagePath: String) {
        MusicImageLoader.loadImage(mActivity, imagePath, mDatabind.ivHead)
    }

    private fun showAd() {
        // The ad is only set up when AppUtils.isLogin() returns false. It is configured with 1 and
        // a page label and then shown inside shapeFrame.
        if (AppUtils.isLogin()) return
        AdPresenter(mActivity).apply {
            setConfig(1, "我的页面")
            show(mDatabind.shapeFrame, mActivity)
        }
    }

    /**
     * A null result shows the "already latest" toast. Any version code other than the installed
     * one opens UpdateHelper's dialog, and an equal code shows the same toast.
     */
    private fun checkUpdate(updateInfo: UpdateInfoBean?) {
        if (updateInfo == null) ToastHelper.showToast("当前已是最新版本")
        if (updateInfo != null) {
            if (updateInfo.version != VersionUtils.getVersionCode()) {
                UpdateHelper().show(this, updateInfo)
            } else {
                ToastHelper.showToast("当前已是最新版本")
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the pager makes this page visible, the status bar mode is refreshed and user
        // data is fetched again, which re-runs applyMyListData.
        if (isVisibleToUser) {
            StatusBarUtil.updateMode(activity)
            mViewModel.requestNewUser()
        }
    }
}
