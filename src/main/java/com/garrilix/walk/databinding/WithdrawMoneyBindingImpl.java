/*
 * Concrete binding for the balance layout. It maps the layout into a two-slot array and declares
 * no variables or observable fields. Each override therefore answers with a fixed result, and a
 * binding pass changes nothing.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.garrilix.walk.R;

public class WithdrawMoneyBindingImpl extends WithdrawMoneyBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_coin_withdraw, 1);
    }

    public WithdrawMoneyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 2 covers slot 0 and slot 1, which is tv_coin_withdraw from the id table. Null
        // means there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private WithdrawMoneyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This still schedules a pass, even though executeBindings does nothing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because nothing here is ever marked dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
