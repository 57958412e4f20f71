/*
 * Declares typed access to the withdraw bottom layout: a nested binding for the included task
 * item, a loading animation view, and a bindable click handler. The static inflate and bind
 * overloads all end with R.layout.withdraw_bottom_layout, and those without a component use
 * DataBindingUtil.getDefaultComponent. Subclasses set the handler and pass it down to the nested
 * binding.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment;
import com.garrilix.walk.R;

public abstract class WithdrawBottomLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ItemWithdrawTaskNewBinding taskItemBinding;
    @NonNull
    public final LottieAnimationView loadingAnimView;
    /**
     * The implementation passes this handler on to taskItemBinding whenever it changes or a full
     * refresh runs.
     */
    @Bindable
    protected WithdrawFragment.ProxyClick mHandler;

    protected WithdrawBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemWithdrawTaskNewBinding taskItemBinding, LottieAnimationView loadingAnimView) {
        // The subclass passes 1 here, one slot for observing the nested binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.taskItemBinding = taskItemBinding;
        this.loadingAnimView = loadingAnimView;
    }
    /**
     * Accepts null. setVariable sends BR.handler to this method.
     */
    public abstract void setHandler(@Nullable WithdrawFragment.ProxyClick handler);

    @NonNull
    public static WithdrawBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WithdrawBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WithdrawBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the root element's layout params are not applied
        // until the caller adds the view somewhere.
        return (WithdrawBottomLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.withdraw_bottom_layout, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static WithdrawBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (WithdrawBottomLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.withdraw_bottom_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds a view hierarchy that is already inflated, using the default component.
     */
    public static WithdrawBottomLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WithdrawBottomLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding check which layout the view came from before it
        // builds the binding.
        return (WithdrawBottomLayoutBinding)bind(bindingComponent, view, R.layout.withdraw_bottom_layout);
    }
}
