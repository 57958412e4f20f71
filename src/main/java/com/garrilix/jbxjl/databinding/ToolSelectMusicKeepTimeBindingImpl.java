/*
 * Concrete binding for the music keep-time picker; it has no observable fields, and its only
 * tracked variable is the click handler. The constructor maps the views, creates two click
 * callbacks with source ids 1 and 2, and invalidates, so the first executeBindings attaches them
 * to the confirm and cancel buttons. _internalCallbackOnClick reads mProxyClick at click time, so
 * a handler set later takes effect without any view work.
 */
package com.garrilix.jbxjl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.jbxjl.BindingVariables;
import com.garrilix.jbxjl.R;

/**
 * Click listeners are ClickCallback instances that call back into _internalCallbackOnClick with
 * a fixed source id.
 */
public class ToolSelectMusicKeepTimeBindingImpl extends ToolSelectMusicKeepTimeBinding implements unnamed.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 3 to 5 must match the casts in the constructor; indices 1 and 2, the buttons,
        // are not in this map.
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.musicTimeTpv, 4);
        sViewsWithIds.put(R.id.guideline6, 5);
    }
    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ToolSelectMusicKeepTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array length, one more than the highest index, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolSelectMusicKeepTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable is ever registered and onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (me.simple.picker.widget.TextPickerView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new unnamed.ClickCallback(this, 2);
        mCallback5 = new unnamed.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, so listeners are attached only in
                // passes that follow invalidateAll.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.VM == variableId) {
            setViewModel((com.garrilix.jbxjl.viewmodel.ToolMusicPlayViewModel) variable);
        }
        else if (BindingVariables.CLICK == variableId) {
            setProxyClick((com.garrilix.jbxjl.fragment.ToolMusicPlayFragment.ToolMusicPlayProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.jbxjl.viewmodel.ToolMusicPlayViewModel ViewModel) {
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.jbxjl.fragment.ToolMusicPlayFragment.ToolMusicPlayProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x2 is not tested in executeBindings, so the rebind asked for here changes no
            // views; the new handler is read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because with zero local fields no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a flag set during this pass triggers another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback5 has source id 1, so the confirm button reaches case 1 and onConfirm.
            this.confirmButton.setOnClickListener(mCallback5);
            this.cancelButton.setOnClickListener(mCallback6);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): click
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

@Override
public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is the id given to each ClickCallback in the constructor; an id other than 1 or 2
    // falls through and does nothing.
    switch(sourceId) {
        case 1: {
            // localize variables for thread safety
            // click != null
            boolean clickJavaLangObjectNull = false;
            // click
            com.garrilix.jbxjl.fragment.ToolMusicPlayFragment.ToolMusicPlayProxyClick click = mProxyClick;

            clickJavaLangObjectNull = ((click) != (null));
            // With no handler set, the click is ignored.
            if (clickJavaLangObjectNull) {

                click.onConfirm();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            // click != null
            boolean clickJavaLangObjectNull = false;
            // click
            com.garrilix.jbxjl.fragment.ToolMusicPlayFragment.ToolMusicPlayProxyClick click = mProxyClick;

            clickJavaLangObjectNull = ((click) != (null));
            // Same null check as case 1; here a click on the cancel button calls onCancel.
            if (clickJavaLangObjectNull) {

                click.onCancel();
            }
            break;
        }
    }
}
}
