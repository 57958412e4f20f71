/*
 * Holds typed references to the views of fragment_music_play and two bindable variables: a
 * MusicPlayViewModel and a ClickProxy from MusicPlayFragment. Static factories inflate that layout
 * or bind an existing tree of it, then cast the base class result to this type. Variables are set
 * through abstract setters that a subclass implements and are read back through the getters.
 */
package com.garrilix.walk.databinding;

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
import com.garrilix.walk.R;
import com.garrilix.walk.music.fragment.MusicPlayFragment;
import com.garrilix.walk.music.viewmodel.MusicPlayViewModel;

/**
 * Typed holder for fragment_music_play. timeSelector is the binding of an included layout, not
 * a view.
 */
public abstract class FragmentMusicPlayBinding extends ViewDataBinding {
  @Bindable
  protected MusicPlayViewModel mViewModel;

  /**
   * Same pattern for the click handler, typed as the ClickProxy nested in MusicPlayFragment.
   */
  @Bindable
  protected MusicPlayFragment.ClickProxy mClickHandler;

  @NonNull
  public final ShapeLinearLayout bottomLayout;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView musicIv;

  @NonNull
  public final ConstraintLayout musicLayout;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final ViewSelectMusicKeepTimeBinding timeSelector;

  @NonNull
  public final TextView musicNameTv;

  @NonNull
  public final ShapeButton tvSelectMusic;

  /**
   * The base class keeps the root view and the number of observed fields. Every reference below is
   * final and is set once here.
   */
  protected FragmentMusicPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout bottomLayout, FrameLayout flTranslucent, ConstraintLayout controlLayout,
      TextView timeTv, ImageView musicIv, ConstraintLayout musicLayout, ImageView nextIv,
      ImageView playIv, ViewSelectMusicKeepTimeBinding timeSelector, TextView musicNameTv,
      ShapeButton tvSelectMusic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.flTranslucent = flTranslucent;
    this.controlLayout = controlLayout;
    this.timeTv = timeTv;
    this.musicIv = musicIv;
    this.musicLayout = musicLayout;
    this.nextIv = nextIv;
    this.playIv = playIv;
    this.timeSelector = timeSelector;
    this.musicNameTv = musicNameTv;
    this.tvSelectMusic = tvSelectMusic;
  }

  public static FragmentMusicPlayBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMusicPlayBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view tree was inflated from fragment_music_play.
    return (FragmentMusicPlayBinding)bind(component, view, R.layout.fragment_music_play);
  }

  @Deprecated
  @NonNull
  public static FragmentMusicPlayBinding inflateDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root is not attached and the
    // caller must add it to a container.
    return (FragmentMusicPlayBinding)inflateInternal(inflater, R.layout.fragment_music_play, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMusicPlayBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMusicPlayBinding)inflateInternal(inflater, R.layout.fragment_music_play, root, attachToRoot, component);
  }

  public abstract void setViewModel(@Nullable MusicPlayViewModel viewModel);

  @Nullable
  public MusicPlayViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  public abstract void setClickHandler(@Nullable MusicPlayFragment.ClickProxy clickHandler);

  @Nullable
  public MusicPlayFragment.ClickProxy getClickHandler() {
    // Returns null until a click handler has been set.
    return mClickHandler;
  }

  @NonNull
  public static FragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate that uses the default binding component.
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }
}
