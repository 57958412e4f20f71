/*
 * Declares the typed handle for the tool_fragment_music_list layout. Three public fields expose
 * the container FrameLayout, the MagicIndicator and the RecyclerViewPagerView. The static
 * factories inflate the layout or bind an existing view, always through
 * R.layout.tool_fragment_music_list and a cast to this type. Subclasses implement the two setters,
 * for a ToolMusicListViewModel and a ToolMusicListFragment.MusicPlayProxy.
 */
package com.garrilix.jbxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.garrilix.jbxjl.R;
import com.garrilix.jbxjl.fragment.ToolMusicListFragment;
import com.garrilix.jbxjl.viewmodel.ToolMusicListViewModel;
import com.garrilix.walk.widget.RecyclerViewPagerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentMusicListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerViewPagerView recyclerViewPager;

  /**
   * Arguments are positional; flRoot and shapeFrameLayout are accepted but not stored, and only
   * the three fields below are kept.
   */
  protected ToolFragmentMusicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRoot, FrameLayout flContainer, MagicIndicator magicIndicator,
      ShapeFrameLayout shapeFrameLayout, RecyclerViewPagerView recyclerViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.magicIndicator = magicIndicator;
    this.recyclerViewPager = recyclerViewPager;
  }

  public abstract void setViewModel(@Nullable ToolMusicListViewModel viewModel);

  /**
   * Though the parameter is named proxyClick, a caller must pass a MusicPlayProxy.
   */
  public abstract void setProxyClick(@Nullable ToolMusicListFragment.MusicPlayProxy proxyClick);

  @NonNull
  public static ToolFragmentMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ToolFragmentMusicListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_music_list, null, false, component);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters for the inflated view and is not
   * changed.
   */
  @NonNull
  public static ToolFragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ToolFragmentMusicListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_music_list, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view using the default component; the result is cast, so the view
   * must come from this layout.
   */
  public static ToolFragmentMusicListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMusicListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ToolFragmentMusicListBinding)ViewDataBinding.bind(component, view, R.layout.tool_fragment_music_list);
  }
}
