/*
 * Holds direct references to four views of dialog_red_activity_finish: an ad container, cancel and
 * open buttons, and a countdown text. The constructor finds each one by id under the given root,
 * once, and the subclass below supplies the binding behaviour.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * The binding of dialog_red_activity_finish.
 */
public abstract class DialogRedActivityFinishBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout adContainer;

    @NonNull
    public final View btnCancel;

    @NonNull
    public final View btnOpen;

    @NonNull
    public final TextView countdownView;

    protected DialogRedActivityFinishBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.adContainer = root.findViewById(R.id.adContainer);
        this.btnCancel = root.findViewById(R.id.btnCancel);
        this.btnOpen = root.findViewById(R.id.btnOpen);
        this.countdownView = root.findViewById(R.id.countdownView);
    }
}
