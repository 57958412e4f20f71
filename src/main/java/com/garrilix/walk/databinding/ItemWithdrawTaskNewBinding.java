/*
 * Abstract data-binding holder for the task row layout. It keeps the row's five views as final
 * fields, set once by the protected constructor. It also keeps one bindable handler, which the
 * subclass turns into the container's click listener. Callers change that listener only through
 * setHandler.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment;

/**
 * The binding of item_withdraw_task_new: the extra-reward task row; a tap on it starts the videos.
 */
public abstract class ItemWithdrawTaskNewBinding extends ViewDataBinding {
    @NonNull
    public final View bottomTaskContainer;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final TextView tvBottom2;
    @NonNull
    public final ProgressBar taskProgress;
    @NonNull
    public final ImageView ivRedState;

    /**
     * Protected so the subclass can write it in setHandler and read it when binding. A null value
     * leaves the row without a click listener.
     */
    @Bindable
    protected WithdrawFragment.ProxyClick mHandler;

    /**
     * The views arrive in the subclass's bindings-array order. _localFieldCount is passed straight
     * to ViewDataBinding.
     */
    protected ItemWithdrawTaskNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View bottomTaskContainer, ImageView leftIcon, TextView tvBottom2, ProgressBar taskProgress,
            ImageView ivRedState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTaskContainer = bottomTaskContainer;
        this.leftIcon = leftIcon;
        this.tvBottom2 = tvBottom2;
        this.taskProgress = taskProgress;
        this.ivRedState = ivRedState;
    }

    /**
     * Implementations store the handler, mark it dirty and schedule a rebind. The listener itself
     * changes only on the next binding pass.
     */
    public abstract void setHandler(@Nullable WithdrawFragment.ProxyClick handler);
}
