/*
 * Declares the ten views of dialog_answer_red_packet and four bindable variables. Each variable
 * has a getter that returns the last value set, or null until one is set. The setters are
 * abstract: DialogAnswerRedPacketBindingImpl stores each value and updates the matching views at
 * once. rootBinding has no setter and the constructor sets it to null, so it stays null.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import com.garrilix.answer.mvvm.ui.dialog.AnswerRedPacketDialog;
import com.garrilix.common.network.ApiResponse;
import com.garrilix.common.network.ApiStateListener;

/**
 * The binding of dialog_answer_red_packet: the answer red packet; clickHandler takes its taps,
 * presenter its retry, and showAd shows the video button.
 */
public abstract class DialogAnswerRedPacketBinding extends ViewDataBinding {
    @Nullable
    public final ViewBinding rootBinding;
    @NonNull
    public final View ivClose;
    @NonNull
    public final TextView tvTextOne;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTextTwo;
    @NonNull
    public final TextView tvJinDu;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final View tvRetry;
    @NonNull
    public final View btnTake;
    @NonNull
    public final TextView tvTextThree;

    /**
     * The last listener passed to setPresenter; the subclass calls its onReload when tvRetry is
     * tapped.
     */
    @Bindable
    protected ApiStateListener mPresenter;
    @Bindable
    protected AnswerRedPacketDialog.ClickHandler mClickHandler;
    /**
     * Boxed, so it can be null; the subclass treats null like false.
     */
    @Bindable
    protected Boolean mShowAd;
    /**
     * The last response passed to setResponse. Only its status is read, to show tvRetry on ERROR.
     */
    @Bindable
    protected ApiResponse<?> mResponse;

    /**
     * The parameter order matches the subclass's slots 1 to 10, from ivClose to tvTextThree.
     */
    protected DialogAnswerRedPacketBinding(Object _bindingComponent, View _root, int _localFieldCount, View ivClose, TextView tvTextOne,
            TextView tvPrice, TextView tvTextTwo, TextView tvJinDu, ProgressBar progressBar, TextView tvProgress, View tvRetry, View btnTake,
            TextView tvTextThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootBinding = null;
        this.ivClose = ivClose;
        this.tvTextOne = tvTextOne;
        this.tvPrice = tvPrice;
        this.tvTextTwo = tvTextTwo;
        this.tvJinDu = tvJinDu;
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
        this.tvRetry = tvRetry;
        this.btnTake = btnTake;
        this.tvTextThree = tvTextThree;
    }

    @Nullable
    public ApiStateListener getPresenter() {
        return mPresenter;
    }

    @Nullable
    public AnswerRedPacketDialog.ClickHandler getClickHandler() {
        return mClickHandler;
    }

    @Nullable
    public Boolean getShowAd() {
        return mShowAd;
    }

    @Nullable
    public ApiResponse<?> getResponse() {
        return mResponse;
    }

    /**
     * Each setter must also refresh its own views, because executeBindings in the subclass is
     * empty.
     */
    public abstract void setPresenter(@Nullable ApiStateListener presenter);

    public abstract void setClickHandler(@Nullable AnswerRedPacketDialog.ClickHandler clickHandler);

    public abstract void setShowAd(@Nullable Boolean showAd);

    public abstract void setResponse(@Nullable ApiResponse<?> response);
}
