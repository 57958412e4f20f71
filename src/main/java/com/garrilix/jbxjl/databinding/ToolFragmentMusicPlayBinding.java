/*
 * Declares the typed binding for the tool_fragment_music_play layout. Public fields expose the
 * views and the nested keep-time binding, and the protected mViewModel and mProxyClick hold the
 * two variables. A subclass supplies the views through the constructor and implements the two
 * setters. The static inflate and bind methods create or attach an instance through the data
 * binding library, using the default component when none is given.
 */
package com.garrilix.jbxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.garrilix.jbxjl.R;
import com.garrilix.jbxjl.fragment.ToolMusicPlayFragment;
import com.garrilix.jbxjl.viewmodel.ToolMusicPlayViewModel;

public abstract class ToolFragmentMusicPlayBinding extends ViewDataBinding {
    @NonNull
    public final ShapeLinearLayout layoutPlayMode;
    @NonNull
    public final FrameLayout translucentFrame;
    @NonNull
    public final ConstraintLayout layoutPlaying;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivMusicIcon;
    @NonNull
    public final ConstraintLayout layoutPaused;
    @NonNull
    public final ImageView ivPrevious;
    @NonNull
    public final ImageView ivNext;
    /**
     * Binding of the included keep-time layout; its own views and variables are reached through
     * it, not through fields here.
     */
    @NonNull
    public final ToolSelectMusicKeepTimeBinding keepTimeBinding;
    @NonNull
    public final TextView tvMusicName;
    @NonNull
    public final ShapeButton btnStart;
    /**
     * Last view model passed to setViewModel and returned by getViewModel; it is null until one is
     * set.
     */
    @Bindable
    protected ToolMusicPlayViewModel mViewModel;
    /**
     * Last click proxy passed to setProxyClick; this class offers no getter for it.
     */
    @Bindable
    protected ToolMusicPlayFragment.ToolMusicPlayProxyClick mProxyClick;

    /**
     * _localFieldCount tells the parent how many observed fields the subclass registers. The
     * remaining arguments are the located views, stored as given.
     */
    protected ToolFragmentMusicPlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeLinearLayout layoutPlayMode, FrameLayout translucentFrame, ConstraintLayout layoutPlaying, TextView tvTitle, ImageView ivMusicIcon, ConstraintLayout layoutPaused, ImageView ivPrevious, ImageView ivNext, ToolSelectMusicKeepTimeBinding keepTimeBinding, TextView tvMusicName, ShapeButton btnStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutPlayMode = layoutPlayMode;
        this.translucentFrame = translucentFrame;
        this.layoutPlaying = layoutPlaying;
        this.tvTitle = tvTitle;
        this.ivMusicIcon = ivMusicIcon;
        this.layoutPaused = layoutPaused;
        this.ivPrevious = ivPrevious;
        this.ivNext = ivNext;
        this.keepTimeBinding = keepTimeBinding;
        this.tvMusicName = tvMusicName;
        this.btnStart = btnStart;
    }

    @NonNull
    public static ToolFragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the process-wide default component and lets the overload that takes a component
        // do the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates tool_fragment_music_play and returns its binding; root and attachToRoot have
        // the same meaning as in LayoutInflater.inflate.
        return ViewDataBinding.<ToolFragmentMusicPlayBinding>inflateInternal(inflater, R.layout.tool_fragment_music_play, root, attachToRoot, component);
    }

    @NonNull
    public static ToolFragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolFragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and no attachment, so the caller must add the returned root view to a
        // hierarchy itself.
        return ViewDataBinding.<ToolFragmentMusicPlayBinding>inflateInternal(inflater, R.layout.tool_fragment_music_play, null, false, component);
    }

    public static ToolFragmentMusicPlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentMusicPlayBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches a binding to a view that is already inflated; the cast assumes the view is the
        // root of a tool_fragment_music_play layout.
        return (ToolFragmentMusicPlayBinding)bind(component, view, R.layout.tool_fragment_music_play);
    }

    public abstract void setViewModel(@Nullable ToolMusicPlayViewModel viewModel);

    @Nullable
    public ToolMusicPlayViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setProxyClick(@Nullable ToolMusicPlayFragment.ToolMusicPlayProxyClick proxyClick);
}
