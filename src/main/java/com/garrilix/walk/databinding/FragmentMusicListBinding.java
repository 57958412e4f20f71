/*
 * Declares the typed view references and the two bindable variables for the fragment_music_list
 * layout, with static factories that inflate or bind it. The title bar is held as the nested
 * binding of an included layout, not as a view. The view model and click handler are set through
 * abstract setters, whose implementation stores the value in the protected fields that the getters
 * return.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.garrilix.walk.R;
import com.garrilix.walk.music.fragment.MusicListFragment;
import com.garrilix.walk.music.viewmodel.MusicListViewModel;
import com.garrilix.walk.widget.RecyclerViewPagerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentMusicListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final TitleBarTransparentBlackBinding titleBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerViewPagerView musicViewPager;

  protected FragmentMusicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, TitleBarTransparentBlackBinding titleBar,
      MagicIndicator magicIndicator,
      ShapeFrameLayout magicIndicatorLay,
      RecyclerViewPagerView musicViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.titleBar = titleBar;
    this.magicIndicator = magicIndicator;
    this.musicViewPager = musicViewPager;
  }

  public static FragmentMusicListBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMusicListBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view tree was inflated from fragment_music_list.
    return (FragmentMusicListBinding)bind(component, view, R.layout.fragment_music_list);
  }

  @Deprecated
  @NonNull
  public static FragmentMusicListBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMusicListBinding)inflateInternal(inflater, R.layout.fragment_music_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMusicListBinding inflateDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the caller must add the returned root to a
    // container itself.
    return (FragmentMusicListBinding)inflateInternal(inflater, R.layout.fragment_music_list, null, false, component);
  }

  @NonNull
  public static FragmentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts null, after which getViewModel returns null.
   */
  public abstract void setViewModel(@Nullable MusicListViewModel viewModel);

  public abstract void setClickHandler(@Nullable MusicListFragment.PlayLauncher clickHandler);

  @Bindable
  protected MusicListViewModel mViewModel;

  /**
   * Likewise yields BR.clickHandler; the value is a PlayLauncher nested in MusicListFragment.
   */
  @Bindable
  protected MusicListFragment.PlayLauncher mClickHandler;

  @Nullable
  public MusicListViewModel getViewModel() {
    // Returns null until setViewModel has been called with a non-null value.
    return mViewModel;
  }

  @Nullable
  public MusicListFragment.PlayLauncher getClickHandler() {
    // Returns null until a click handler has been set.
    return mClickHandler;
  }
}
