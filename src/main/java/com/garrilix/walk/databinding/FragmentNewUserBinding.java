/*
 * Declares the binding for the fragment_new_user layout: public final handles to eleven views, two
 * bindable variables (a NewUserViewModel and a NewUserFragment.ClickProxy) with getters, and
 * static inflate and bind factories. A concrete subclass supplies the views through the protected
 * constructor and implements the two setters. Every factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_new_user, so the object returned
 * is the binding the framework maps to that layout.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.garrilix.walk.R;
import com.garrilix.walk.home.fragment.NewUserFragment;
import com.garrilix.walk.home.viewmodel.NewUserViewModel;
import com.garrilix.walk.widget.NumberTextView;

public abstract class FragmentNewUserBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivHead;

    @NonNull
    public final ShapeFrameLayout shapeFrame;

    @NonNull
    public final FrameLayout flTranslucent;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final AppCompatImageView rightImage;

    @NonNull
    public final RecyclerView rvUser;

    @NonNull
    public final RecyclerView rvMore;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final NumberTextView numberText;

    @NonNull
    public final TextView confirmText;

    @Bindable
    protected NewUserViewModel viewModel;

    @Bindable
    protected NewUserFragment.ClickProxy clickProxy;

    protected FragmentNewUserBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backImage,
            AppCompatImageView closeImage, ShapeFrameLayout shapeFrame, ShapeFrameLayout shapeFrame2,
            FrameLayout frameLayout, TextView hintText, AppCompatImageView backImage2,
            AppCompatImageView closeImage2, RecyclerView recyclerView, RecyclerView secondRecycler,
            TextView tipText, TextView titleText, TextView hintText2, NumberTextView surplusNumberTv,
            TextView tvConfirm, AppCompatImageView ivUserRigh, TextView tvPositionDefault) {
        // _localFieldCount tells the base class how many observed fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are filled by parameter position, not by matching names. Counting only the view
        // parameters, ivHead takes the 2nd, titleText the 6th, closeImage the 7th, rightImage the
        // 8th and confirmText the 17th (the last). A subclass must pass its views in exactly this
        // order.
        this.ivHead = closeImage;
        this.shapeFrame = shapeFrame;
        this.flTranslucent = frameLayout;
        this.titleText = hintText;
        this.closeImage = backImage2;
        this.rightImage = closeImage2;
        this.rvUser = recyclerView;
        this.rvMore = secondRecycler;
        this.tipText = tipText;
        this.numberText = surplusNumberTv;
        this.confirmText = tvPositionDefault;
    }

    public abstract void setViewModel(@Nullable NewUserViewModel viewModel);

    @Nullable
    public NewUserViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    public NewUserFragment.ClickProxy getClickProxy() {
        return clickProxy;
    }

    public abstract void setClickProxy(@Nullable NewUserFragment.ClickProxy clickProxy);

    @NonNull
    public static FragmentNewUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default component has been set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root. root also supplies layout
        // params for the inflated root view.
        return ViewDataBinding.<FragmentNewUserBinding>inflateInternal(inflater,
                R.layout.fragment_new_user, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentNewUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent is passed here, so no parent layout params are applied to the inflated
        // root view.
        return ViewDataBinding.<FragmentNewUserBinding>inflateInternal(inflater,
                R.layout.fragment_new_user, null, false, component);
    }

    public static FragmentNewUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentNewUserBinding bind(@NonNull View view, @Nullable Object component) {
        // bind(component, view, layoutId) binds the view against fragment_new_user. The cast
        // assumes the result is this binding type.
        return (FragmentNewUserBinding)bind(component, view, R.layout.fragment_new_user);
    }
}
