/*
 * Declares the typed handle for the tool_fragment_main layout. Public final fields expose the
 * views other code reaches, and two @Bindable fields hold the view model and the click proxy. The
 * static factories either inflate the layout or bind an already inflated view. Every factory ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.tool_fragment_main and
 * casts the result to this type. The abstract setters leave it to subclasses to assign the two
 * variables and decide when views refresh.
 */
package com.garrilix.jbxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrilix.jbxjl.R;
import com.garrilix.jbxjl.fragment.ToolMainFragment;
import com.garrilix.jbxjl.viewmodel.ToolMainViewModel;

public abstract class ToolFragmentMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final FrameLayout flFirst;

  @NonNull
  public final FrameLayout flSecond;

  @NonNull
  public final FrameLayout flThird;

  /**
   * includeMain is the binding of a nested layout, not a View; the views inside that layout are
   * reached through its own fields.
   */
  @NonNull
  public final ToolIncludeMainBinding includeMain;

  @NonNull
  public final AppCompatImageView ivMan;

  @NonNull
  public final AppCompatImageView ivWoman;

  @NonNull
  public final ShapeLinearLayout slLeft;

  @NonNull
  public final ShapeLinearLayout slRight;

  @NonNull
  public final ShapeLinearLayout slBottom;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvFourth;

  @NonNull
  public final TextView tvFifth;

  /**
   * Assigned through setViewModel, which in the subclass also marks the model dirty and requests a
   * rebind; writing the field directly would skip both.
   */
  @Bindable
  protected ToolMainViewModel viewModel;

  /**
   * Holds the handler whose methods the subclass calls on click; assigned through setProxyClick.
   */
  @Bindable
  protected ToolMainFragment.ProxyClick proxyClick;

  /**
   * Arguments are positional and must follow the subclass's call order exactly; swapping two
   * arguments of the same type would store the wrong view under a field. Only the fifteen assigned
   * below become fields.
   */
  protected ToolFragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView4, FrameLayout flTranslucent, FrameLayout flFirst,
      FrameLayout flSecond, FrameLayout flThird, ToolIncludeMainBinding includeMain,
      AppCompatImageView ivMan, AppCompatImageView ivWoman, LinearLayout linearLayout3,
      ShapeLinearLayout slLeft, ShapeLinearLayout slRight, ShapeConstraintLayout shapeConstraintLayout,
      ShapeConstraintLayout shapeConstraintLayout2, ShapeConstraintLayout shapeConstraintLayout5,
      ShapeLinearLayout slBottom, TextView textView12, TextView tvFirst, TextView tvSecond,
      TextView textView15, TextView textView16, TextView tvThird, TextView textView19,
      TextView textView20, TextView textView21, TextView textView22, TextView tvFourth,
      TextView tvFifth, View view) {
    // _localFieldCount sets how many observable slots the base class tracks; the subclass passes
    // 8.
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.flFirst = flFirst;
    this.flSecond = flSecond;
    this.flThird = flThird;
    this.includeMain = includeMain;
    this.ivMan = ivMan;
    this.ivWoman = ivWoman;
    this.slLeft = slLeft;
    this.slRight = slRight;
    this.slBottom = slBottom;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
  }

  public abstract void setViewModel(@Nullable ToolMainViewModel viewModel);

  public abstract void setProxyClick(@Nullable ToolMainFragment.ProxyClick proxyClick);

  /**
   * Inflates with no parent and without attaching, so no parent's layout parameters are applied to
   * the root view.
   */
  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ToolFragmentMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_main, null, false, component);
  }

  /**
   * When attachToRoot is true the inflated root is added to root; either way the binding, not the
   * view, is returned.
   */
  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ToolFragmentMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_main, root, attachToRoot, component);
  }

  /**
   * Binds a view that already holds this layout, using the default component; the cast assumes the
   * view came from tool_fragment_main.
   */
  public static ToolFragmentMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolFragmentMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ToolFragmentMainBinding)ViewDataBinding.bind(component, view, R.layout.tool_fragment_main);
  }
}
