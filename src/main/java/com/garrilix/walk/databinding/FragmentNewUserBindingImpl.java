/*
 * Binds the new-user page to a NewUserViewModel and a click proxy. Setting either variable, or a
 * change in any of six observed LiveData, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and runs only the blocks whose
 * masks overlap them: one block refreshes the texts, and the other wires two buttons to the proxy.
 */
package com.garrilix.walk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.NewUserFragment;
import com.garrilix.walk.home.viewmodel.NewUserViewModel;
import com.garrilix.walk.widget.NumberTextView;
import com.hjq.shape.layout.ShapeFrameLayout;

/**
 * fragment_new_user's binding: the view model's user name, account id, gold (goldLiveData), money
 * (moneyLiveData) and reward label (titleLiveData) as texts; flagLiveData (today signed) picks
 * the reward button's text; the reward and withdraw buttons call the click proxy.
 */
public class FragmentNewUserBindingImpl extends FragmentNewUserBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps ids to slots 8 to 12 of the 13-slot array that mapBindings fills from the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_translucent, 8);
        sViewsWithIds.put(R.id.iv_head, 9);
        sViewsWithIds.put(R.id.shape_frame, 10);
        sViewsWithIds.put(R.id.rv_more, 11);
        sViewsWithIds.put(R.id.rv_user, 12);
    }

    /**
     * These texts are kept only in this class: slot 1 shows the user name, slot 2 the account id,
     * and slot 7 is the withdraw button.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView7;

    // local fields 0..5: the six LiveData; 0x40 clickProxy, 0x80 viewModel, 0x100 all
    private long mDirtyFlags = -1L;

    public FragmentNewUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentNewUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views read from the array go to the base class's fields, and the positions given null
        // receive no view from here. A local field count of 6 reserves one observer slot per
        // LiveData.
        super(bindingComponent, root, 6,
                null, (AppCompatImageView) bindings[9], (ShapeFrameLayout) bindings[10], null,
                (FrameLayout) bindings[8], (TextView) bindings[5], null,
                null, (RecyclerView) bindings[12], (RecyclerView) bindings[11],
                (TextView) bindings[4], null, null, (NumberTextView) bindings[3],
                null, null, (TextView) bindings[6]);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView7 = (TextView) bindings[7];
        setRootTag(root);
        // This runs after the field initializer has set every dirty bit, and narrows the flags to
        // 0x100, which lies inside both masks, so the first pass runs both blocks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((NewUserViewModel) variable);
        } else if (BR.clickProxy == variableId) {
            setClickProxy((NewUserFragment.ClickProxy) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable NewUserViewModel viewModel) {
        // The model is stored at once, but only 0x80 is marked. The old model's LiveData stay
        // registered until the next executeBindings replaces them.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClickProxy(@Nullable NewUserFragment.ClickProxy clickProxy) {
        this.clickProxy = clickProxy;
        synchronized (this) {
            // 0x40 lies only in the 0x140 mask, so a new proxy rewires the two listeners without
            // re-reading any text.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value notifications from observer slots 0 to 5 count, and returning true lets
        // the base class request a rebind. For example, a change in the gold LiveData (slot 2)
        // sets 1 << 2 = 0x4.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 5) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under one lock means a change that arrives while views are
            // being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewUserViewModel vm = viewModel;
        NewUserFragment.ClickProxy click = clickProxy;

        // 0x1bf covers bits 0 to 5 plus 0x80 and 0x100. It leaves out 0x40, so a change to the
        // proxy alone skips this block.
        if ((dirtyFlags & 0x1bfL) != 0) {
            LiveData<String> userName = vm == null ? null : vm.getUserNameLiveData();
            LiveData<String> accountId = vm == null ? null : vm.getAccountIdLiveData();
            LiveData<String> gold = vm == null ? null : vm.getGoldLiveData();
            LiveData<String> money = vm == null ? null : vm.getMoneyLiveData();
            LiveData<String> title = vm == null ? null : vm.getTitleLiveData();
            LiveData<Boolean> signed = vm == null ? null : vm.getFlagLiveData();
            // Each call swaps the observer in that slot to the new LiveData, or drops it when the
            // LiveData is null. Observation needs a lifecycle owner on the binding.
            updateLiveDataRegistration(0, userName);
            updateLiveDataRegistration(1, accountId);
            updateLiveDataRegistration(2, gold);
            updateLiveDataRegistration(3, money);
            updateLiveDataRegistration(4, title);
            updateLiveDataRegistration(5, signed);
            TextViewBindingAdapter.setText(mboundView1, userName == null ? null : userName.getValue());
            TextViewBindingAdapter.setText(mboundView2, accountId == null ? null : accountId.getValue());
            TextViewBindingAdapter.setText(numberText, gold == null ? null : gold.getValue());
            TextViewBindingAdapter.setText(tipText, money == null ? null : money.getValue());
            TextViewBindingAdapter.setText(titleText, title == null ? null : title.getValue());
            // A null LiveData, a null value and FALSE all count as not signed, which selects the
            // second literal.
            boolean signedToday = signed != null && Boolean.TRUE.equals(signed.getValue());
            TextViewBindingAdapter.setText(confirmText, signedToday ? "去领钱" : "去签到");
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // A null proxy removes both listeners. The lambdas capture the local click, so each
            // pass installs listeners for the current proxy.
            confirmText.setOnClickListener(click == null ? null : v -> click.onRewardClick());
            mboundView7.setOnClickListener(click == null ? null : v -> click.onWithdrawClick());
        }
    }
}
