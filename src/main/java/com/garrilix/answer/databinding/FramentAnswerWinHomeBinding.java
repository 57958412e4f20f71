/*
 * Holds the challenge home screen's views and two bindable variables: the home fragment as click,
 * and a Resource wrapping the home data. The refresh layout is the root. The included title layout
 * arrives as a View and is kept as a ViewBinding whose getRoot returns it. The subclass writes
 * tvLives from homeResource whenever that variable is set, while click is only stored.
 */
package com.garrilix.answer.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment;
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean;
import com.garrilix.common.network.Resource;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * The binding of frament_answer_win_home: the challenge home; homeResource shows the lives left.
 */
public abstract class FramentAnswerWinHomeBinding extends ViewDataBinding {
    @NonNull
    public final PullRefreshLayout srlRefresh;
    @NonNull
    public final FrameLayout flStatusBar;
    /**
     * Only getRoot is available from this wrapper; the title's inner views must be looked up
     * through it.
     */
    @NonNull
    public final ViewBinding includeTitle;
    @NonNull
    public final View stvRule;
    @NonNull
    public final View sclMusicSwitch;
    @NonNull
    public final ImageView ivMusic;
    @NonNull
    public final ViewFlipper vfRollingInfo;
    @NonNull
    public final TextView tvPassTip;
    @NonNull
    public final TextView tvPassDesc;
    @NonNull
    public final ProgressBar tpbPassProgressbar;
    /**
     * Written by executeBindings from homeResource; it is set to an empty string when the lives
     * count cannot be reached.
     */
    @NonNull
    public final TextView tvLives;
    @NonNull
    public final View clGoAnswer;
    @NonNull
    public final ImageView ivShake;
    @NonNull
    public final RecyclerView rvPassWithdraw;
    @NonNull
    public final View stvScrollTip;

    /**
     * Only stored by the subclass; no listener on these views is set from it.
     */
    @Bindable
    protected AnswerWinHomeFragment mClick;
    /**
     * Read in executeBindings through getData, then getLive, then getLives; a null at any step
     * gives an empty tvLives.
     */
    @Bindable
    protected Resource<AnswerWinHomeBean> mHomeResource;

    /**
     * includeTitle comes in as a plain View and is wrapped below.
     */
    protected FramentAnswerWinHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, PullRefreshLayout srlRefresh,
            FrameLayout flStatusBar, View includeTitle, View stvRule, View sclMusicSwitch, ImageView ivMusic, ViewFlipper vfRollingInfo,
            TextView tvPassTip, TextView tvPassDesc, ProgressBar tpbPassProgressbar, TextView tvLives, View clGoAnswer, ImageView ivShake,
            RecyclerView rvPassWithdraw, View stvScrollTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.srlRefresh = srlRefresh;
        this.flStatusBar = flStatusBar;
        // A ViewBinding whose single method getRoot returns the included view.
        this.includeTitle = () -> includeTitle;
        this.stvRule = stvRule;
        this.sclMusicSwitch = sclMusicSwitch;
        this.ivMusic = ivMusic;
        this.vfRollingInfo = vfRollingInfo;
        this.tvPassTip = tvPassTip;
        this.tvPassDesc = tvPassDesc;
        this.tpbPassProgressbar = tpbPassProgressbar;
        this.tvLives = tvLives;
        this.clGoAnswer = clGoAnswer;
        this.ivShake = ivShake;
        this.rvPassWithdraw = rvPassWithdraw;
        this.stvScrollTip = stvScrollTip;
    }

    @Nullable
    public AnswerWinHomeFragment getClick() {
        return mClick;
    }

    @Nullable
    public Resource<AnswerWinHomeBean> getHomeResource() {
        return mHomeResource;
    }

    public abstract void setClick(@Nullable AnswerWinHomeFragment click);

    public abstract void setHomeResource(@Nullable Resource<AnswerWinHomeBean> homeResource);
}
