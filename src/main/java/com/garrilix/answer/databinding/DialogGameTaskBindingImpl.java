/*
 * Finds the game task dialog's five views by id and updates them directly in its setters, since
 * executeBindings is empty. tvRetry is shared: setClickProxy gives it its listener and setResult
 * gives it its visibility. A working retry needs both calls, in either order.
 */
package com.garrilix.answer.databinding;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.bean.qcjb.GameTaskBean;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.network.Status;
import com.garrilix.common.widget.PullRefreshLayout;

public class DialogGameTaskBindingImpl extends DialogGameTaskBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Below, slots 1 and 2 are cast to TextView, slot 4 to PullRefreshLayout and slot 5 to
        // RecyclerView, so each id must name a view of that type.
        sViewsWithIds.put(R.id.tabFirst, 1);
        sViewsWithIds.put(R.id.tabSecond, 2);
        sViewsWithIds.put(R.id.tvRetry, 3);
        sViewsWithIds.put(R.id.swipeRefresh, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public DialogGameTaskBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots, for indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogGameTaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (View) bindings[3], (PullRefreshLayout) bindings[4],
                (RecyclerView) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * A failed load shows the retry text, which loads again.
     */
    @Override
    public void setClickProxy(@Nullable GameTaskDialog clickProxy) {
        this.mClickProxy = clickProxy;
        // A null proxy removes the listener.
        tvRetry.setOnClickListener(clickProxy == null ? null : v -> clickProxy.onReload());
    }

    /**
     * The tab of [type] is marked.
     */
    @Override
    public void setType(@Nullable Integer type) {
        this.mType = type;
        // Example: type 2 turns tabFirst gray and tabSecond #F54322, while null or 3 turns both
        // gray. The null check comes first because == 1 unboxes the Integer.
        tabFirst.setTextColor(type != null && type == 1 ? Color.parseColor("#F54322") : Color.GRAY);
        tabSecond.setTextColor(type != null && type == 2 ? Color.parseColor("#F54322") : Color.GRAY);
    }

    @Override
    public void setViewModel(@Nullable AnswerHomeViewModel viewModel) {
        // Only stored for getViewModel; no view is updated.
        this.mViewModel = viewModel;
    }

    @Override
    public void setTabClickHandler(@Nullable GameTaskDialog.TabClickHandler tabClickHandler) {
        this.mTabClickHandler = tabClickHandler;
        // A null handler clears both tab listeners.
        tabFirst.setOnClickListener(tabClickHandler == null ? null : v -> tabClickHandler.onFirstTabClick());
        tabSecond.setOnClickListener(tabClickHandler == null ? null : v -> tabClickHandler.onSecondTabClick());
    }

    @Override
    public void setResult(@Nullable ApiResponse<GameTaskBean.Result> result) {
        this.mResult = result;
        // A null result, or any status other than ERROR, hides tvRetry.
        tvRetry.setVisibility(result != null && result.getStatus() == Status.ERROR ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the constructor passes a count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
