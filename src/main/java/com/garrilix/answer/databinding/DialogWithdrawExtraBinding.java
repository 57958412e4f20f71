/*
 * Holds four views of a withdrawal extra dialog as final fields set by the constructor: a close
 * view, an action image, an ad container and a list. It declares no bindable variables, so callers
 * fill these views and attach their listeners directly.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of dialog_withdraw_extra.
 */
public abstract class DialogWithdrawExtraBinding extends ViewDataBinding {
    @NonNull
    public final View btnClose;

    @NonNull
    public final ImageView btnAction;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final RecyclerView recycler;

    /**
     * The subclass passes in views it has already found and cast; _localFieldCount goes to
     * ViewDataBinding unchanged.
     */
    protected DialogWithdrawExtraBinding(Object _bindingComponent, View _root, int _localFieldCount, View btnClose, ImageView btnAction, FrameLayout adContainer, RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnAction = btnAction;
        this.adContainer = adContainer;
        this.recycler = recycler;
    }
}
