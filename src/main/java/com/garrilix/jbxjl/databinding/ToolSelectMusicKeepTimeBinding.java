/*
 * Declares the views and the click handler variable for the music keep-time picker layout, plus
 * static ways to inflate or bind it. The overloads that take no component pass DataBindingUtil's
 * default component to the overloads that do. Those hand the layout resource
 * tool_select_music_keep_time to ViewDataBinding, which creates the concrete binding for that
 * layout. A subclass must supply setViewModel and setProxyClick.
 */
package com.garrilix.jbxjl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolSelectMusicKeepTimeBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected com.garrilix.jbxjl.fragment.ToolMusicPlayFragment.ToolMusicPlayProxyClick mProxyClick;
  @NonNull
  public final com.hjq.shape.view.ShapeTextView cancelButton;
  @NonNull
  public final com.hjq.shape.view.ShapeTextView confirmButton;
  @NonNull
  public final me.simple.picker.widget.TextPickerView musicTimePicker;

  /**
   * _localFieldCount goes straight to ViewDataBinding and is the number of observable fields the
   * subclass tracks.
   */
  protected ToolSelectMusicKeepTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.Guideline guideline6
      , me.simple.picker.widget.TextPickerView musicTimePicker
      , com.hjq.shape.view.ShapeTextView confirmButton
      , com.hjq.shape.view.ShapeTextView cancelButton
      , android.widget.TextView tvTitle
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.musicTimePicker = musicTimePicker;
  }
  public abstract void setViewModel(@Nullable com.garrilix.jbxjl.viewmodel.ToolMusicPlayViewModel viewModel);
  public abstract void setProxyClick(@Nullable com.garrilix.jbxjl.fragment.ToolMusicPlayFragment.ToolMusicPlayProxyClick ProxyClick);
  @NonNull
  public static ToolSelectMusicKeepTimeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; the deprecated overloads below take the component as an
    // explicit argument.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ToolSelectMusicKeepTimeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ToolSelectMusicKeepTimeBinding bind(@NonNull android.view.View view) {
    // The view must come from tool_select_music_keep_time, because the cast to this type relies on
    // the binding created for that layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ToolSelectMusicKeepTimeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ToolSelectMusicKeepTimeBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.garrilix.jbxjl.R.layout.tool_select_music_keep_time, root, attachToRoot, component);
  }
  @Deprecated
  @NonNull
  public static ToolSelectMusicKeepTimeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached and the caller must add
    // it to a hierarchy.
    return (ToolSelectMusicKeepTimeBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.garrilix.jbxjl.R.layout.tool_select_music_keep_time, null, false, component);
  }
  @Deprecated
  public static ToolSelectMusicKeepTimeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
    return (ToolSelectMusicKeepTimeBinding) androidx.databinding.ViewDataBinding.bind(component, view, com.garrilix.jbxjl.R.layout.tool_select_music_keep_time);
  }
}
