/*
 * Concrete binding for the ad-result dialog with no variables and no observed fields. setVariable
 * rejects every id, hasPendingBindings is always false and executeBindings does nothing.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DialogRedAdResultBindingImpl extends DialogRedAdResultBinding {

    public DialogRedAdResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        setRootTag(root);
        // This only schedules a rebind. With an empty executeBindings, that rebind changes no
        // view, so the views keep what the layout set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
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
