/*
 * Finds the title bar by id in the constructor rather than through mapBindings. It never requests
 * a rebind: invalidateAll is empty, and the constructor does not call it.
 */
package com.example.library_mvvm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.R;
import com.hjq.bar.TitleBar;

/**
 * Binding of title_bar_transparent_black, a layout with no variables: it holds the title bar.
 */
public class TitleBarTransparentBlackBinding extends ViewDataBinding {
    @NonNull
    public final TitleBar titleBar;

    public TitleBarTransparentBlackBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        titleBar = root.findViewById(R.id.titleBar);
        // The plain tag is cleared before setRootTag, so the tag the root was inflated with does
        // not remain on it.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
