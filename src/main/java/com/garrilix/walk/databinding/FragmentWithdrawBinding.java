/*
 * Base binding for fragment_withdraw. It keeps the root container, a list, a withdraw image
 * button, an extra-gold text and two nested bindings for included layouts, all handed in by the
 * subclass. It also stores the click proxy that the subclass's setClick sets and wires.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment;

/**
 * The binding of fragment_withdraw; its clicks go to the page's ProxyClick.
 */
public abstract class FragmentWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;
    /**
     * Binding of an included layout. The subclass links it as a contained binding and runs its
     * bindings in every pass.
     */
    @NonNull
    public final WithdrawMoneyBinding moneyLayout;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ImageView ibCashoutWithdraw;
    @NonNull
    public final TextView tvExtraGoldMaxCount;
    @NonNull
    public final WithdrawBottomTaskBinding bottomLayout;

    @Bindable
    protected WithdrawFragment.ProxyClick mClick;

    protected FragmentWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flContainer, WithdrawMoneyBinding moneyLayout, RecyclerView recycler,
            ImageView ibCashoutWithdraw, TextView tvExtraGoldMaxCount, WithdrawBottomTaskBinding bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.moneyLayout = moneyLayout;
        this.recycler = recycler;
        this.ibCashoutWithdraw = ibCashoutWithdraw;
        this.tvExtraGoldMaxCount = tvExtraGoldMaxCount;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Implementations mark the proxy dirty and request a rebind, so the listeners change on the
     * next pass, not immediately.
     */
    public abstract void setClick(@Nullable WithdrawFragment.ProxyClick click);

    @Nullable
    public WithdrawFragment.ProxyClick getClick() {
        return mClick;
    }
}
