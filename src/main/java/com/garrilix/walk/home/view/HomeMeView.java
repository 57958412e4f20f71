/*
 * Builds and drives the Me page list. onViewCreated inflates the layout, registers row binders on
 * a MultiTypeAdapter, wires pull-to-refresh and the empty view, subscribes to EventBus and
 * schedules a first onRefresh. onRefresh asks HomeMePresenter for data and page 1. setItems takes
 * a result, moves configurable feature rows into featuresList and redraws. EventBus events either
 * update the gold shown in the first row or set a pending refresh that refreshIfNeeded consumes.
 * Until onViewCreated has created the adapter, setItems and showError leave the list alone.
 */
package com.garrilix.walk.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.app.AppConfig2;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeBannerInfo;
import com.garrilix.common.bean.walk.HomeImageAdTask;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeMeCompany;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.SynWeChatEvent;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.event.AdPlacement;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.UserSettingActivity;
import com.garrilix.walk.home.presenter.HomeMePresenter;
import com.garrilix.walk.home.view.binder.HomeBannerBinder;
import com.garrilix.walk.home.view.binder.HomeImageAdTaskBinder;
import com.garrilix.walk.home.view.binder.HomeImageTaskBinder;
import com.garrilix.walk.home.view.binder.HomeMeCompanyBinder;
import com.garrilix.walk.home.view.binder.HomeMeDividerBinder;
import com.garrilix.walk.home.view.binder.HomeMeFeaturesBinder;
import com.garrilix.walk.home.view.binder.HomeMeUserInfoBinder;
import com.garrilix.walk.home.view.binder.ListItemBinder;
import com.garrilix.walk.utils.GoldUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.HomeMeActionListener;
import unnamed.SpHelper;
import unnamed.AppLog;

public class HomeMeView implements PullRefreshLayout.OnRefreshListener {
    private static final String LOG_TAG = "\u0869";
    private Context context;
    private RelativeLayout gamesCenterView;
    /**
     * Set by onSynWeChatEvent and cleared by refreshIfNeeded, so several sync events still cause
     * only one refresh.
     */
    private boolean needRefresh;
    private View rootView;
    private RecyclerView recyclerView;
    private PullRefreshLayout refreshLayout;
    private TextView emptyView;
    private ProgressBar loadingBar;
    private MultiTypeAdapter adapter;
    private XLinearLayoutManager layoutManager;
    private HomeMePresenter presenter;
    private HomeMeActionListener actionListener;
    /**
     * Next page to request: onRefresh resets it to 1 and each non-empty setItems increments it, so
     * it is 2 after the first successful load.
     */
    private int pageIndex = 1;
    /**
     * Rows currently shown; setItems replaces its content and filterFeatures removes feature rows
     * from it in place.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Feature rows taken out of items by filterFeatures and handed to UserSettingActivity; null
     * until onViewCreated creates it.
     */
    private List<HomeMeFeatures.DataBean.ListBean> featuresList;

    public HomeMeView(Context context, HomeMePresenter presenter, HomeMeActionListener actionListener) {
        this.context = context;
        this.presenter = presenter;
        this.actionListener = actionListener;
    }

    /**
     * 显示空布局
     */
    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏空布局
     */
    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏进度条
     */
    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * 过滤我的布局功能模块
     */
    private void filterFeatures() {
        // Feature rows whose text is none of the five fixed labels (user agreement, privacy
        // policy, about us, version update, contact support) move from items into featuresList,
        // and the user agreement row gets setFirst(true). Example: rows [info, A, 用户协议] become
        // items [info, 用户协议] and featuresList [A].
        if (items == null || items.isEmpty()) {
            return;
        }
        // Cleared on every call from setItems, so entries from an earlier load do not reach the
        // settings screen; this needs featuresList to have been created by onViewCreated.
        featuresList.clear();
        // Iterating a snapshot lets items.remove run inside the loop without a
        // ConcurrentModificationException.
        List<Object> itemCopy = new CopyOnWriteArrayList<>(items);
        for (Object obj : itemCopy) {
            if (obj instanceof HomeMeFeatures.DataBean.ListBean) {
                HomeMeFeatures.DataBean.ListBean item = (HomeMeFeatures.DataBean.ListBean) obj;
                if (!"用户协议".equals(item.getText()) && !"隐私政策".equals(item.getText())
                        && !"关于我们".equals(item.getText()) && !"版本更新".equals(item.getText())
                        && !"联系客服".equals(item.getText())) {
                    featuresList.add(item);
                    items.remove(obj);
                } else if ("用户协议".equals(item.getText())) {
                    item.setFirst(true);
                }
            }
        }
    }

    /**
     * 更新HomeMeUserInfo显示内容
     *
     * @param event 金币更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent event) {
        // Only the first row is updated, and only when it is a HomeMeUserInfo with data; the gold
        // value comes from the stored KEY_USER_GOLD string (default "0"), not from the event.
        if (event == null || items == null || items.isEmpty()) {
            return;
        }
        if (items.get(0) instanceof HomeMeUserInfo) {
            HomeMeUserInfo.DataBean userInfo = ((HomeMeUserInfo) items.get(0)).getData();
            if (userInfo != null) {
                userInfo.setGold(GoldUtils.parseGold(SpHelper.INSTANCE.getString("KEY_USER_GOLD", "0")));

                if (adapter != null) {
                    adapter.notifyItemChanged(0);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and clears the loading and empty states before the presenter is
        // asked again.
        pageIndex = 1;
        hideLoading();
        hideEmptyView();
        if (presenter == null) {
            return;
        }
        presenter.loadData();
        presenter.loadPage(pageIndex);
        // Broadcast only after the presenter calls; it is skipped when there is no presenter.
        EventBus.getDefault().post(new TabConfigEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSynWeChatEvent(SynWeChatEvent event) {
        // Only a sync event with isSynWeChat true counts, and the refresh waits until
        // refreshIfNeeded is called.
        if (event != null && event.isSynWeChat()) {
            needRefresh = true;
            AppLog.info(LOG_TAG, "onSynWeChatEvent");
        }
    }

    public void openUserSettings() {
        Intent intent = new Intent(context, UserSettingActivity.class);
        // featuresList is the ArrayList built in onViewCreated, so the cast holds once that method
        // has run.
        intent.putExtra("HomeMeFeaturesList", (Serializable) featuresList);
        context.startActivity(intent);
    }

    public void setItems(List<Object> items) {
        // The loading and pull indicators stop first, so they end even when the list is not
        // updated.
        hideLoading();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (adapter == null) {
            return;
        }
        // A non-empty result replaces all rows, filters out feature rows and advances pageIndex. A
        // null or empty result keeps the old rows and shows the empty view only when the adapter
        // already holds an empty list.
        if (items != null && !items.isEmpty()) {
            this.items.clear();
            this.items.addAll(items);
            //过滤功能模块
            filterFeatures();
            AppConfig2.INSTANCE.refresh();
            hideEmptyView();
            adapter.setItems(this.items);
            adapter.notifyDataSetChanged();
            pageIndex++;
        } else if (adapter.getItems() != null && adapter.getItems().isEmpty()) {
            showEmptyView();
        }
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public View getGamesCenterView() {
        return gamesCenterView;
    }

    public void refreshIfNeeded() {
        if (needRefresh) {
            // Cleared before refreshing, so a second call without a new sync event does nothing.
            needRefresh = false;
            onRefresh();
        }
    }

    /**
     * Ends the indicators as setItems does, then shows the empty view only when no rows are
     * displayed, so existing content stays visible after a failed reload; the message is only
     * logged.
     */
    public void showError(String message) {
        hideLoading();

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (adapter != null) {
            if (adapter.getItems() == null || adapter.getItems().isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        }
        AppLog.error(LOG_TAG, message);
    }

    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
    }

    public void onViewCreated(Bundle savedInstanceState) {
        // Without a context nothing is built, and adapter stays null, so setItems and showError
        // skip their list updates.
        if (context == null) {
            return;
        }
        rootView = LayoutInflater.from(context).inflate(R.layout.home_me_view, null);
        // Must exist before any setItems call, because filterFeatures clears it without a null
        // check.
        featuresList = new ArrayList<>();
        // 初始化Adapter
        adapter = new MultiTypeAdapter();
        adapter.register(HomeMeUserInfo.class, new HomeMeUserInfoBinder(actionListener));
        adapter.register(HomeBannerInfo.class, new HomeBannerBinder());
        adapter.register(HomeTask.DataBean.ListBean.class, new ListItemBinder(AdPlacement.HOME_TASK));
        // 我的功能
        adapter.register(HomeMeFeatures.DataBean.ListBean.class, new HomeMeFeaturesBinder());
        // 分割线
        adapter.register(HomeMeDivider.class, new HomeMeDividerBinder());
        // 公司信息
        adapter.register(HomeMeCompany.class, new HomeMeCompanyBinder());
        adapter.register(HomeImageTask.class, new HomeImageTaskBinder());
        adapter.register(HomeImageAdTask.class, new HomeImageAdTaskBinder());

        gamesCenterView = rootView.findViewById(R.id.games_center_view);
        // 获取RecyclerView
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // 获取emptyView
        emptyView = rootView.findViewById(R.id.empty_view);
        // 获取loading bar
        loadingBar = rootView.findViewById(R.id.loading_bar);
        loadingBar.setVisibility(View.GONE);
        // 获取PullRefreshLayout
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
        layoutManager = new XLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With no item animator, notifyItemChanged(0) from gold updates redraws the row in place
        // without a change animation.
        recyclerView.setItemAnimator(null);
        refreshLayout.setOnRefreshListener(this);

        // The first load runs 200 ms later through the root view's message queue rather than
        // inside onViewCreated.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 200);

        emptyView.setOnClickListener(new HomeMeViewClickListener(HomeMeView.this));
        // Subscriptions begin only after the views and adapter exist; unregisterEventBus and
        // onDestroyView both end them.
        EventBus.getDefault().register(this);
    }
}
