/*
 * Declares five views of dialog_game_task and five bindable variables. Each variable has a getter
 * that returns the last value set, or null until one is set. DialogGameTaskBindingImpl implements
 * the abstract setters and updates the views at the call.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * The binding of dialog_game_task: the two task tabs (type 1 and 2) and the task list.
 */
public abstract class DialogGameTaskBinding extends ViewDataBinding {
    @NonNull
    public final TextView tabFirst;
    @NonNull
    public final TextView tabSecond;
    @NonNull
    public final View tvRetry;
    /**
     * No setter in the subclass touches swipeRefresh or recyclerView.
     */
    @NonNull
    public final PullRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The dialog itself; the subclass calls its onReload when tvRetry is tapped.
     */
    @Bindable
    protected GameTaskDialog mClickProxy;
    /**
     * Boxed, so it can be null. The subclass colors tabFirst for 1 and tabSecond for 2, and
     * neither tab for null or any other value.
     */
    @Bindable
    protected Integer mType;
    /**
     * Stored only; the subclass setter changes no view.
     */
    @Bindable
    protected AnswerHomeViewModel mViewModel;
    /**
     * Receives taps on tabFirst and tabSecond in the subclass.
     */
    @Bindable
    protected GameTaskDialog.TabClickHandler mTabClickHandler;
    /**
     * The subclass reads only its status, to show tvRetry on ERROR.
     */
    @Bindable
    protected ApiResponse<GameTaskBean.Result> mResult;

    /**
     * The parameter order matches the subclass's slots 1 to 5.
     */
    protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tabFirst, TextView tabSecond, View tvRetry,
            PullRefreshLayout swipeRefresh, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabFirst = tabFirst;
        this.tabSecond = tabSecond;
        this.tvRetry = tvRetry;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }

    @Nullable
    public GameTaskDialog getClickProxy() {
        return mClickProxy;
    }

    @Nullable
    public Integer getType() {
        return mType;
    }

    @Nullable
    public AnswerHomeViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public GameTaskDialog.TabClickHandler getTabClickHandler() {
        return mTabClickHandler;
    }

    @Nullable
    public ApiResponse<GameTaskBean.Result> getResult() {
        return mResult;
    }

    public abstract void setClickProxy(@Nullable GameTaskDialog clickProxy);

    public abstract void setType(@Nullable Integer type);

    public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);

    public abstract void setTabClickHandler(@Nullable GameTaskDialog.TabClickHandler tabClickHandler);

    public abstract void setResult(@Nullable ApiResponse<GameTaskBean.Result> result);
}
