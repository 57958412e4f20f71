/*
 * Wires the timer panel's two buttons to a handler chosen at run time. mapBindings fills six slots
 * from the root. The constructor builds two click listeners, numbered 1 and 2, and executeBindings
 * attaches them only when the full-refresh bit 0x4 is set. A click goes to
 * _internalCallbackOnClick, which reads the current mHandler then and calls confirmTimer for 1 or
 * closeTimerPanel for 2. Because the handler is looked up at click time, setHandler never has to
 * re-attach the listeners.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.BR;
import com.garrilix.walk.R;

import unnamed.ClickCallback;

public class ViewSelectMusicKeepTimeBindingImpl extends ViewSelectMusicKeepTimeBinding implements ClickCallback.ClickHandler  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The root ShapeConstraintLayout, taken from slot 0.
     */
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Dirty bits: 0x2 marks a handler change and 0x4 a full refresh. The field is read and written
     * under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 3 to 5 are found by id. The root and the two buttons in slots 0 to 2 are the
        // views whose tags the constructor clears after mapping.
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.musicTimeTpv, 4);
        sViewsWithIds.put(R.id.guideline6, 5);
    }


    public ViewSelectMusicKeepTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, covering slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewSelectMusicKeepTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (me.simple.picker.widget.TextPickerView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        setRootTag(root);
        // Both listeners are built before invalidateAll, so the first executeBindings attaches
        // listeners that already exist.
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which is the bit that executeBindings checks
                // before attaching the listeners.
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
        // Returns true for the viewModel and handler ids and false for any other id, and stores
        // nothing when it returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.walk.music.viewmodel.MusicPlayViewModel) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((com.garrilix.walk.music.fragment.MusicPlayFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.garrilix.walk.music.fragment.MusicPlayFragment.ClickProxy Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.garrilix.walk.music.viewmodel.MusicPlayViewModel ViewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a change made while binding is running
        // sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After setHandler alone the copied flags are 0x2, so this block is skipped. After
        // invalidateAll they are 0x4, so both listeners are attached.
        if ((dirtyFlags & 0x4L) != 0) {
            this.positiveButton.setOnClickListener(mCallback1);
            this.negativeButton.setOnClickListener(mCallback2);
        }
    }

    // sourceId 1 is the positive button, 2 the negative one
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        if (sourceId == 1) {
            // localize variables for thread safety
            com.garrilix.walk.music.fragment.MusicPlayFragment.ClickProxy handler = mHandler;
            // A click that arrives before any handler is set is dropped silently. A sourceId other
            // than 1 or 2 is ignored as well.
            boolean handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {
                handler.confirmTimer();
            }
        } else if (sourceId == 2) {
            // localize variables for thread safety
            com.garrilix.walk.music.fragment.MusicPlayFragment.ClickProxy handler = mHandler;
            boolean handlerJavaLangObjectNull = (handler) != (null);
            if (handlerJavaLangObjectNull) {
                handler.closeTimerPanel();
            }
        }
    }

}
