/*
 * Gives typed access to three views of the dialog_withdraw_verify layout: a close image, a verify
 * button and the root frame. Each static factory either inflates that layout or binds an existing
 * view tree, then casts what the data binding base class returns to this type. The variants
 * without a component argument pass DataBindingUtil.getDefaultComponent(); the deprecated ones
 * take the component explicitly.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public abstract class DialogWithdrawVerifyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button verifyBtn;

  @NonNull
  public final FrameLayout rootLayout;

  protected DialogWithdrawVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, ImageView ivView, TextView titleView, TextView msgView, Button verifyBtn,
      FrameLayout rootLayout) {
    // The base class keeps the root view and the number of observed fields. The view fields below
    // are final, so they stay fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.verifyBtn = verifyBtn;
    this.rootLayout = rootLayout;
  }

  public static DialogWithdrawVerifyBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWithdrawVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWithdrawVerifyBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view tree was inflated from dialog_withdraw_verify.
    return (DialogWithdrawVerifyBinding)bind(component, view, R.layout.dialog_withdraw_verify);
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawVerifyBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogWithdrawVerifyBinding)inflateInternal(inflater, R.layout.dialog_withdraw_verify, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogWithdrawVerifyBinding inflateDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not attached;
    // the caller must add it to a container itself.
    return (DialogWithdrawVerifyBinding)inflateInternal(inflater, R.layout.dialog_withdraw_verify, null, false, component);
  }

  @NonNull
  public static DialogWithdrawVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateDetached(inflater, DataBindingUtil.getDefaultComponent());
  }
}
