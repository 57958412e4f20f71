/*
 * Holds references to six views of dialog_red_ad_result: a text for starting the ad, a countdown
 * text, close and withdraw buttons, and top and center images. Each is found once by id beneath
 * the root when the binding is built, and the subclass below adds the binding logic, which has
 * nothing to bind.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * The binding of dialog_red_ad_result.
 */
public abstract class DialogRedAdResultBinding extends ViewDataBinding {
    @NonNull
    public final TextView startAdTv;

    @NonNull
    public final View closeBtn;

    @NonNull
    public final android.widget.ImageView centerImage;

    @NonNull
    public final android.widget.ImageView topImage;

    @NonNull
    public final View withdrawBtn;

    @NonNull
    public final TextView countDownTv;

    protected DialogRedAdResultBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.startAdTv = root.findViewById(R.id.startAdTv);
        this.closeBtn = root.findViewById(R.id.closeBtn);
        this.centerImage = root.findViewById(R.id.centerImage);
        this.topImage = root.findViewById(R.id.topImage);
        this.withdrawBtn = root.findViewById(R.id.withdrawBtn);
        this.countDownTv = root.findViewById(R.id.countDownTv);
    }
}
