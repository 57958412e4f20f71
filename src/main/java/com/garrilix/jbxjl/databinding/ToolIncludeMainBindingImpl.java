/*
 * Binds a tool summary layout to a ToolMainViewModel, showing the current text of five
 * LiveData<String> values from the view model in five TextViews. Setting the view model, or a
 * change in any observed LiveData, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then copies and clears those bits and refreshes only the views whose bits are
 * set. Each LiveData has a fixed local field slot from 0 to 4, and that slot must stay the same in
 * onFieldChange, in the dirty bit it sets, and in its updateLiveDataRegistration call. The
 * constructor ends by invalidating everything, so the first pass fills every view.
 */
package com.garrilix.jbxjl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.jbxjl.BindingVariables;
import com.garrilix.jbxjl.R;

public class ToolIncludeMainBindingImpl extends ToolIncludeMainBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the index where mapBindings puts that view in the array it returns, and
        // the constructor casts by those indices (14 is the chart, 13 the linear layout, and so
        // on), so the numbers and the casts must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shapeConstraintLayout, 6);
        sViewsWithIds.put(R.id.textView18, 7);
        sViewsWithIds.put(R.id.textView15, 8);
        sViewsWithIds.put(R.id.textView16, 9);
        sViewsWithIds.put(R.id.textView19, 10);
        sViewsWithIds.put(R.id.rvClockIn, 11);
        sViewsWithIds.put(R.id.textView23, 12);
        sViewsWithIds.put(R.id.linearLayoutCompat, 13);
        sViewsWithIds.put(R.id.chartView, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows the text of vm.getFifthValue(); it is private because the superclass declares no field
     * for it.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Shows the text of vm.average().
     */
    @NonNull
    private final android.widget.TextView mboundView5;

    public ToolIncludeMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array, so it must be larger than the highest index used
        // (14).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ToolIncludeMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of local observable fields, one for each LiveData slot 0 to 4 handled in
        // onFieldChange; the casts that follow must match the superclass constructor's parameter
        // order.
        super(bindingComponent, root, 5
            , (com.garrilix.jbxjl.widget.DoubleLineChatView) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags on the bound views, then tagging the root with this binding, lets the
        // library map the root view back to this instance.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvLabelOne.setTag(null);
        this.tvLabelTwo.setTag(null);
        this.tvLabelThree.setTag(null);
        setRootTag(root);
        // Sets flag 0x80, which is part of every update mask (0xa1, 0xa2, 0xa4, 0xa8, 0xb0), so
        // the first executeBindings reads and writes all five values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x80 alone already matches every mask and
                // earlier bits add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the view-model bit 0x20, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for VM and CLICK only; for any other id it returns false, so the caller
        // knows this layout has no such variable.
        if (BindingVariables.VM == variableId) {
            setViewModel((com.garrilix.jbxjl.viewmodel.ToolMainViewModel) variable);
        }
        else if (BindingVariables.CLICK == variableId) {
            setProxyClick((com.garrilix.jbxjl.fragment.ToolMainFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.jbxjl.viewmodel.ToolMainViewModel ViewModel) {
        // Bit 0x20 is in every update mask, so a new view model makes the next pass re-read all
        // five LiveData and move each observer registration to the new instances.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.VM);
        super.requestRebind();
    }
    public void setProxyClick(@Nullable com.garrilix.jbxjl.fragment.ToolMainFragment.ProxyClick ProxyClick) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // slot n sets bit 1 << n; an unknown slot returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onFirstValueChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondValueChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onThirdValueChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onFourthValueChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onFifthValueChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstValueChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFirstValue, int fieldId) {
        // LiveData reports every change as BindingVariables.ALL. Any other field id returns false, so no rebind
        // follows.
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    // Bit 0x1 pairs with mask 0xa1, which re-reads clockInDays and updates
                    // tvLabelTwo.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondValueChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondValue, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdValueChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelThirdValue, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourthValueChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFourthValue, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFifthValueChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelFifthValue, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmFirstValueGet = null;
        java.lang.String vmSecondValueGet = null;
        com.garrilix.jbxjl.viewmodel.ToolMainViewModel vm = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmThirdValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmFifthValue = null;
        java.lang.String vmFifthValueGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmFourthValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmFirstValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSecondValue = null;
        java.lang.String vmThirdValueGet = null;
        java.lang.String vmFourthValueGet = null;

        // 0xbf covers bits 0 to 5 and bit 7, meaning any of the five values, the view model, or
        // invalidateAll.
        if ((dirtyFlags & 0xbfL) != 0) {


            // 0xa1 is 0x80 | 0x20 | 0x1. For example, if only average changed, dirtyFlags is 0x2
            // and 0x2 & 0xa1 is 0, so clockInDays is not read again.
            if ((dirtyFlags & 0xa1L) != 0) {
                    // read vm != null
                    boolean vmJavaLangObjectNull = (vm) != (null);


                    if (vmJavaLangObjectNull) {


                        // read vm.clockInDays()
                        vmFirstValue = vm.clockInDays();
                    }
                    // Runs even when vmFirstValue is null, so clearing the view model also drops
                    // the observer from the earlier LiveData in slot 0.
                    updateLiveDataRegistration(0, vmFirstValue);


                    // If the view model or its LiveData is null, the text stays null and the view
                    // is cleared.
                    if (vmFirstValue != null) {
                        // read vm.clockInDays().getValue()
                        vmFirstValueGet = vmFirstValue.getValue();
                    }
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                    // read vm != null
                    boolean vmJavaLangObjectNull = (vm) != (null);


                    if (vmJavaLangObjectNull) {


                        // read vm.average()
                        vmSecondValue = vm.average();
                    }
                    // Slot 1 must match case 1 in onFieldChange, which sets bit 0x2 and so falls
                    // under mask 0xa2.
                    updateLiveDataRegistration(1, vmSecondValue);


                    if (vmSecondValue != null) {
                        // read vm.average().getValue()
                        vmSecondValueGet = vmSecondValue.getValue();
                    }
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                    // read vm != null
                    boolean vmJavaLangObjectNull = (vm) != (null);


                    if (vmJavaLangObjectNull) {


                        // read vm.clockInTotal()
                        vmThirdValue = vm.clockInTotal();
                    }
                    updateLiveDataRegistration(2, vmThirdValue);


                    if (vmThirdValue != null) {
                        // read vm.clockInTotal().getValue()
                        vmThirdValueGet = vmThirdValue.getValue();
                    }
            }
            if ((dirtyFlags & 0xa8L) != 0) {
                    // read vm != null
                    boolean vmJavaLangObjectNull = (vm) != (null);


                    if (vmJavaLangObjectNull) {


                        // read vm.getFourthValue()
                        vmFourthValue = vm.getFourthValue();
                    }
                    updateLiveDataRegistration(3, vmFourthValue);


                    if (vmFourthValue != null) {
                        // read vm.getFourthValue().getValue()
                        vmFourthValueGet = vmFourthValue.getValue();
                    }
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                    // read vm != null
                    boolean vmJavaLangObjectNull = (vm) != (null);


                    if (vmJavaLangObjectNull) {


                        // read vm.getFifthValue()
                        vmFifthValue = vm.getFifthValue();
                    }
                    updateLiveDataRegistration(4, vmFifthValue);


                    if (vmFifthValue != null) {
                        // read vm.getFifthValue().getValue()
                        vmFifthValueGet = vmFifthValue.getValue();
                    }
            }
        }
        // The view updates use the same masks as the reads above, so a view is written only in a
        // pass that read its value; otherwise the local would still be null and would blank the
        // view.
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmFifthValueGet);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmSecondValueGet);
        }
        // tvLabelOne shows clockInTotal, not the first value.
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelOne, vmThirdValueGet);
        }
        // tvLabelTwo shows clockInDays, the slot 0 value.
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelTwo, vmFirstValueGet);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelThree, vmFourthValueGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.clockInDays()
        flag 1 (0x2L): vm.average()
        flag 2 (0x4L): vm.clockInTotal()
        flag 3 (0x8L): vm.getFourthValue()
        flag 4 (0x10L): vm.getFifthValue()
        flag 5 (0x20L): vm
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
