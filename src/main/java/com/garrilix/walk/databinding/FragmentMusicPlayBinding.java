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
 * Typed holder for fragment_music_play. keepTimeSelector is the binding of an included layout, not
 * a view.
 */
public abstract class FragmentMusicPlayBinding extends ViewDataBinding {
  /**
   * Written by the Impl's setViewModel. getViewModel returns the last value set, or null before
   * any call.
   */
  @Bindable
  protected MusicPlayViewModel viewModel;

  /**
   * This class has no getter for it; layout expressions read it through the Impl.
   */
  @Bindable
  protected MusicPlayFragment.ClickProxy clickHandler;

  @NonNull
  public final ShapeLinearLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ViewSelectMusicKeepTimeBinding keepTimeSelector;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ShapeButton shapeButton;

  /**
   * The arguments come from the bindings array in the same order the Impl casts them. Reordering
   * the parameters here requires the same change in those casts.
   */
  protected FragmentMusicPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeLinearLayout rootLayout, FrameLayout frameLayout, ConstraintLayout constraintLayout,
      TextView textView, ImageView imageView, ConstraintLayout bottomLayout, ImageView imageView2,
      ImageView imageView3, ViewSelectMusicKeepTimeBinding keepTimeSelector, TextView textView2,
      ShapeButton shapeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.constraintLayout = constraintLayout;
    this.textView = textView;
    this.imageView = imageView;
    this.bottomLayout = bottomLayout;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.keepTimeSelector = keepTimeSelector;
    this.textView2 = textView2;
    this.shapeButton = shapeButton;
  }

  /**
   * The view must come from fragment_music_play, because the layout id passed on is fixed.
   */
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
    return (FragmentMusicPlayBinding)bind(component, view, R.layout.fragment_music_play);
  }

  @Deprecated
  @NonNull
  public static FragmentMusicPlayBinding inflateDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentMusicPlayBinding)inflateInternal(inflater, R.layout.fragment_music_play, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMusicPlayBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMusicPlayBinding)inflateInternal(inflater, R.layout.fragment_music_play, root, attachToRoot, component);
  }

  /**
   * Abstract because the rebind logic for this layout lives in the Impl.
   */
  public abstract void setViewModel(@Nullable MusicPlayViewModel viewModel);

  @Nullable
  public MusicPlayViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setClickHandler(@Nullable MusicPlayFragment.ClickProxy clickHandler);

  @NonNull
  public static FragmentMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root view
    // goes.
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }
}
