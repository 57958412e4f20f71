/*
 * Keeps this screen's views in step with a ToolMainViewModel and routes its clicks to a
 * ToolMainFragment.ProxyClick. Setters and LiveData callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, re-reads only the LiveData
 * whose bit, the view model bit or the full-rebind bit is set, re-registers it for observation,
 * and pushes its string into a TextView. Click listeners are built once in the constructor,
 * attached on the full-rebind pass, and resolved to a proxy method at click time. The included
 * tool_include_main binding shares the view model, lifecycle owner, pending state and execution
 * pass.
 */
package com.garrilix.jbxjl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.jbxjl.BindingVariables;
import com.garrilix.jbxjl.R;

import unnamed.ClickCallback;

/**
 * The ClickHandler role lets this binding be handed to each ClickCallback created in the
 * constructor.
 */
public class ToolFragmentMainBindingImpl extends ToolFragmentMainBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lets mapBindings place views located by their R.id into slots 17 to 34.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // bits 0x1-0x80: LiveData fields, 0x100: view model, 0x200: click proxy, 0x400: full rebind
    private long mDirtyFlags = -1L;
    /**
     * Seven click listeners, one per clickable view, each built with an id from 1 to 7 that
     * _internalCallbackOnClick switches on; being final, they are created once and never replaced.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;
    /**
     * mboundView1 is the parent of the included tool_include_main layout, matching include
     * position 1 in sIncludes.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * mboundView13 is the only private view given a click listener; it triggers calculateBmi
     * through id 6.
     */
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView8;

    static {
        // 35 is the total slot count and matches the array size mapBindings builds in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        // The include sits under slot 1 and its binding lands in slot 16, which the private
        // constructor casts to ToolIncludeMainBinding.
        sIncludes.setIncludes(1
            , new String[] {"tool_include_main"}
            , new int[] {16}
            , new int[] {R.layout.tool_include_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTranslucent, 17);
        sViewsWithIds.put(R.id.appCompatImageView4, 18);
        sViewsWithIds.put(R.id.textView12, 19);
        sViewsWithIds.put(R.id.shapeConstraintLayout, 20);
        sViewsWithIds.put(R.id.textView15, 21);
        sViewsWithIds.put(R.id.textView16, 22);
        sViewsWithIds.put(R.id.textView19, 23);
        sViewsWithIds.put(R.id.shapeConstraintLayout2, 24);
        sViewsWithIds.put(R.id.textView20, 25);
        sViewsWithIds.put(R.id.textView21, 26);
        sViewsWithIds.put(R.id.view, 27);
        sViewsWithIds.put(R.id.textView22, 28);
        sViewsWithIds.put(R.id.ivMan, 29);
        // Slot 30 (tvMan) is passed on as the tvFourth field, and slot 32 (tvWoman) as tvFifth.
        sViewsWithIds.put(R.id.tvMan, 30);
        sViewsWithIds.put(R.id.ivWoman, 31);
        sViewsWithIds.put(R.id.tvWoman, 32);
        sViewsWithIds.put(R.id.shapeConstraintLayout5, 33);
        sViewsWithIds.put(R.id.linearLayout3, 34);
    }

    /**
     * mapBindings walks root once and fills a 35-slot array, which the private constructor then
     * casts view by view.
     */
    public ToolFragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 observable slots: 0–3 and 5–7 hold view model LiveData and 4 holds the included
        // binding, matching the cases in onFieldChange. The casts are positional against the base
        // constructor, for example tvFirst is slot 3 and tvSecond is slot 2, so reordering them
        // rewires fields.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (com.garrilix.jbxjl.databinding.ToolIncludeMainBinding) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[34]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[5]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[6]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[20]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[24]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[33]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.view.View) bindings[27]
            );
        // Every view in slots 0–15 has its tag cleared once mapped; views in slots 17–34, located
        // by id, are left alone.
        this.flFirst.setTag(null);
        this.flSecond.setTag(null);
        this.flThird.setTag(null);
        // Marks includeMain as contained in this binding, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.includeMain);
        this.slLeft.setTag(null);
        this.slRight.setTag(null);
        this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.hjq.shape.view.ShapeTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.slBottom.setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        this.tvThird.setTag(null);
        // setRootTag ties root back to this binding, which is how an existing binding is found
        // again for that view.
        setRootTag(root);
        // listeners
        mCallback6 = new ClickCallback(this, 6);
        mCallback2 = new ClickCallback(this, 2);
        mCallback5 = new ClickCallback(this, 5);
        mCallback1 = new ClickCallback(this, 1);
        mCallback4 = new ClickCallback(this, 4);
        mCallback7 = new ClickCallback(this, 7);
        mCallback3 = new ClickCallback(this, 3);
        // Schedules the first full bind; until it runs no text is set and no click listener is
        // attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because 0x400 is in every mask
                // executeBindings tests, so a full pass covers any partial bits it overwrites.
                mDirtyFlags = 0x400L;
        }
        // Forwarded so the included layout also rebinds in full on the same pass.
        includeMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including 0x10 and 0x200, which drive no view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending bind in the included layout also counts as pending here.
        if (includeMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the included binding uses the same owner for any LiveData it observes.
        includeMain.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than VM and CLICK, so the caller can tell the variable
        // does not belong to this layout; setVariable(BindingVariables.VM, vm) is the same as
        // setViewModel(vm).
        boolean variableSet = true;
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
        // Setting the same model again still makes all seven LiveData be re-read, because 0x100 is
        // in each of their masks.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // notifyPropertyChanged tells observers of this binding's VM property; the view refresh
        // itself comes from requestRebind below.
        notifyPropertyChanged(BindingVariables.VM);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.jbxjl.fragment.ToolMainFragment.ProxyClick ProxyClick) {
        // Only bit 0x200 is set, and no branch of executeBindings tests it: the attached listeners
        // read this.proxyClick when clicked, so a new proxy takes effect without touching any
        // view.
        this.proxyClick = ProxyClick;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingVariables.CLICK);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings (0–3,
        // 5–7) or slot 4 for the included binding; slot n marks bit 1<<n, so slot 5 marks 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeData0((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeData1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeData2((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeData3((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeIncludeMain((com.garrilix.jbxjl.databinding.ToolIncludeMainBinding) object, fieldId);
            case 5 :
                return onChangeData5((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeData6((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeData7((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind follows.
        return false;
    }
    private boolean onChangeData0(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
        // Only a whole-object change (BindingVariables.ALL) marks the bit; any other fieldId
        // returns false and requests nothing.
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData1(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData2(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData3(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is in none of executeBindings' masks; the included layout catches up through
     * executeBindingsOn at the end of each pass.
     */
    private boolean onChangeIncludeMain(com.garrilix.jbxjl.databinding.ToolIncludeMainBinding IncludeMain, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData5(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData6(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeData7(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change arriving while views update
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every branch of this pass uses the same model.
        com.garrilix.jbxjl.viewmodel.ToolMainViewModel vm = viewModel;
        java.lang.String bottomTextValue = null;
        java.lang.String firstValueValue = null;
        java.lang.String firstLabelValue = null;
        java.lang.String secondValueValue = null;
        java.lang.String thirdLabelValue = null;
        java.lang.String secondLabelValue = null;
        java.lang.String thirdValueValue = null;

        // 0x5ef is every LiveData bit plus 0x100 and 0x400, that is, all but 0x10 and 0x200; if
        // only those two are set, no LiveData is read.
        if ((dirtyFlags & 0x5efL) != 0) {

            // Each block's mask is its LiveData bit plus 0x100 and 0x400. Example: a new
            // bottomText value sets 0x1, 0x1 & 0x501 is non-zero, and only this block and the
            // mboundView14 update run; a new view model (0x100) runs all seven blocks.
            if ((dirtyFlags & 0x501L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> bottomText = null;
                    if (vm != null) {
                        // read vm.getBottomText()
                        bottomText = vm.getBottomText();
                    }
                    // Re-registering on every pass points slot 0 at the current LiveData, so after
                    // a model change the old one no longer marks bit 0x1; with no view model, null
                    // is passed.
                    updateLiveDataRegistration(0, bottomText);

                    // With no view model or no LiveData, the value stays null and the TextView is
                    // given null.
                    if (bottomText != null) {
                        bottomTextValue = bottomText.getValue();
                    }
            }
            if ((dirtyFlags & 0x502L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> firstValue = null;
                    if (vm != null) {
                        // read vm.getFirstValue()
                        firstValue = vm.getFirstValue();
                    }
                    updateLiveDataRegistration(1, firstValue);

                    if (firstValue != null) {
                        firstValueValue = firstValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x504L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> firstLabel = null;
                    if (vm != null) {
                        // read vm.getFirstLabel()
                        firstLabel = vm.getFirstLabel();
                    }
                    updateLiveDataRegistration(2, firstLabel);

                    if (firstLabel != null) {
                        firstLabelValue = firstLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x508L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> secondValue = null;
                    if (vm != null) {
                        // read vm.getSecondValue()
                        secondValue = vm.getSecondValue();
                    }
                    updateLiveDataRegistration(3, secondValue);

                    if (secondValue != null) {
                        secondValueValue = secondValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x520L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> thirdLabel = null;
                    if (vm != null) {
                        // read vm.getThirdLabel()
                        thirdLabel = vm.getThirdLabel();
                    }
                    // Slot 5, not 4, because slot 4 belongs to includeMain; thirdLabel therefore
                    // uses bit 0x20.
                    updateLiveDataRegistration(5, thirdLabel);

                    if (thirdLabel != null) {
                        thirdLabelValue = thirdLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x540L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> secondLabel = null;
                    if (vm != null) {
                        // read vm.getSecondLabel()
                        secondLabel = vm.getSecondLabel();
                    }
                    updateLiveDataRegistration(6, secondLabel);

                    if (secondLabel != null) {
                        secondLabelValue = secondLabel.getValue();
                    }
            }
            if ((dirtyFlags & 0x580L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> thirdValue = null;
                    if (vm != null) {
                        // read vm.getThirdValue()
                        thirdValue = vm.getThirdValue();
                    }
                    updateLiveDataRegistration(7, thirdValue);

                    if (thirdValue != null) {
                        thirdValueValue = thirdValue.getValue();
                    }
            }
        }
        // Only the full-rebind bit attaches listeners. The callbacks are final and read proxyClick
        // at click time, so one attachment is enough.
        if ((dirtyFlags & 0x400L) != 0) {

            this.flFirst.setOnClickListener(mCallback3);
            this.flSecond.setOnClickListener(mCallback4);
            this.flThird.setOnClickListener(mCallback5);
            this.slLeft.setOnClickListener(mCallback1);
            this.slRight.setOnClickListener(mCallback2);
            this.mboundView13.setOnClickListener(mCallback6);
            this.slBottom.setOnClickListener(mCallback7);
        }

        // Mask 0x500: the included layout gets the model on a new model or a full rebind, and may
        // receive null.
        if ((dirtyFlags & 0x500L) != 0) {

            this.includeMain.setViewModel(vm);
        }
        // Each setText uses the same mask as the block that read its value, so a view is touched
        // only when its value was read this pass; otherwise the still-null local would blank it.
        if ((dirtyFlags & 0x508L) != 0) {

            // The private views 8, 10, 12 and 14 show firstValue, secondValue, thirdValue and
            // bottomText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, secondValueValue);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, thirdValueValue);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, bottomTextValue);
        }
        if ((dirtyFlags & 0x502L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, firstValueValue);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            // Labels go to the public fields: tvFirst from firstLabel (slot 2), tvSecond from
            // secondLabel (slot 6) and tvThird from thirdLabel (slot 5).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFirst, firstLabelValue);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSecond, secondLabelValue);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThird, thirdLabelValue);
        }
        // Runs the included binding's pending work after it has received the view model above, so
        // both layouts update in one pass.
        executeBindingsOn(includeMain);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read once into a local; if no proxy is set, every click is dropped.
        com.garrilix.jbxjl.fragment.ToolMainFragment.ProxyClick proxyClick = this.proxyClick;
        boolean proxyClickNotNull = (proxyClick) != (null);
        if (proxyClickNotNull) {
            // Source ids outside 1–7 match no case and do nothing.
            switch(sourceId) {
                case 1: {
                    proxyClick.selectMan();
                    break;
                }
                case 2: {
                    proxyClick.selectWoman();
                    break;
                }
                case 3: {
                    proxyClick.selectAge();
                    break;
                }
                case 4: {
                    proxyClick.selectHeight();
                    break;
                }
                case 5: {
                    proxyClick.selectWeight();
                    break;
                }
                case 6: {
                    proxyClick.calculateBmi();
                    break;
                }
                case 7: {
                    proxyClick.switchTip();
                    break;
                }
            }
        }
    }
}
