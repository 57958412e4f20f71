/*
 * Declares the typed view references and variables for the tool_fragment_bmi_analysis layout,
 * along with static entry points to inflate or bind it. The inflate overloads that take no
 * component pass the default DataBindingComponent to the deprecated overloads, which call
 * inflateInternal with this layout's id. bind goes through ViewDataBinding.bind, which resolves
 * the concrete class through the registered DataBinderMapper and its tag check. A concrete
 * subclass fills the fields and implements the two setters.
 */
package com.garrilix.jbxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.jbxjl.R;
import com.garrilix.jbxjl.fragment.ToolBMIAnalysisFragment;
import com.garrilix.jbxjl.viewmodel.ToolBMIAnalysisViewModel;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class ToolFragmentBmiAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressBar circularProgress;

  @NonNull
  public final FrameLayout translucentFrame;

  /**
   * This field is the binding of the included title bar layout, not a View. The subclass forwards
   * the lifecycle owner, invalidation and pending-binding checks to it.
   */
  @NonNull
  public final TitleBarTransparentBlackBinding titleBar;

  @NonNull
  public final AppCompatImageView sexImage;

  @NonNull
  public final ShapeTextView tvCategory;

  @NonNull
  public final TextView tvWeight;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final ShapeTextView tvResult;

  @NonNull
  public final ShapeTextView tvAdvice;

  @Bindable
  protected ToolBMIAnalysisViewModel viewModel;

  /**
   * Receives every view found in the layout but keeps only nine as fields. The rest, such as
   * backImage, guideline and the LinearLayoutCompat containers, are accepted and not stored.
   */
  protected ToolFragmentBmiAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backImage, CircularProgressBar circularProgress, FrameLayout translucentFrame,
      Guideline guideline, TitleBarTransparentBlackBinding titleBar, AppCompatImageView sexImage,
      LinearLayoutCompat ll, LinearLayoutCompat linearLayoutCompat, LinearLayoutCompat linearLayoutCompat2,
      ShapeFrameLayout shapeFrameLayout, ShapeTextView tvCategory, ShapeView shapeView, ShapeView shapeView2,
      TextView textView24, TextView textView25, TextView tvWeight, TextView textView27, TextView tvHeight,
      ShapeTextView tvResult, ShapeTextView tvAdvice) {
    // _localFieldCount sizes the slots the base class uses to observe LiveData and included
    // bindings.
    super(_bindingComponent, _root, _localFieldCount);
    this.circularProgress = circularProgress;
    this.translucentFrame = translucentFrame;
    this.titleBar = titleBar;
    this.sexImage = sexImage;
    this.tvCategory = tvCategory;
    this.tvWeight = tvWeight;
    this.tvHeight = tvHeight;
    this.tvResult = tvResult;
    this.tvAdvice = tvAdvice;
  }

  public abstract void setViewModel(@Nullable ToolBMIAnalysisViewModel viewModel);

  public abstract void setClickProxy(@Nullable ToolBMIAnalysisFragment.ViewClickProxy clickProxy);

  @NonNull
  public static ToolFragmentBmiAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentBmiAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolFragmentBmiAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToolFragmentBmiAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentBmiAnalysisBinding>inflateInternal(inflater, R.layout.tool_fragment_bmi_analysis, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ToolFragmentBmiAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolFragmentBmiAnalysisBinding>inflateInternal(inflater, R.layout.tool_fragment_bmi_analysis, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ToolFragmentBmiAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolution goes through the layout-id mapper, so a view whose tag is not
    // layout/tool_fragment_bmi_analysis_0 makes DataBinderMapperImpl throw
    // IllegalArgumentException.
    return (ToolFragmentBmiAnalysisBinding)bind(component, view, R.layout.tool_fragment_bmi_analysis);
  }
}
