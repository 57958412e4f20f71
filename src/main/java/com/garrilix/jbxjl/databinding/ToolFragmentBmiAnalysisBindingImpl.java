/*
 * Concrete binding for tool_fragment_bmi_analysis that copies six LiveData<String> values of
 * ToolBMIAnalysisViewModel into six text views. The constructor picks views by slot from the array
 * mapBindings returns and marks everything dirty. A new view model, or a change in any observed
 * LiveData, sets bits in mDirtyFlags. executeBindings later reads and clears those bits,
 * re-fetches only the affected LiveData, re-registers observers and updates only the matching text
 * views. The included title bar binding is invalidated, checked, given the lifecycle owner and
 * executed alongside this one.
 */
package com.garrilix.jbxjl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garrilix.jbxjl.BindingVariables;

public class ToolFragmentBmiAnalysisBindingImpl extends ToolFragmentBmiAnalysisBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes title_bar_transparent_black, and that binding is placed in
        // slot 7 of the 22-slot array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"title_bar_transparent_black"},
            new int[] {7},
            new int[] {com.example.library_mvvm.R.layout.title_bar_transparent_black});
        // Views found only by id are mapped to slots 8..21. Slots 0..6 are the root and the six
        // bound text views, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.jbxjl.R.id.flTranslucent, 8);
        sViewsWithIds.put(com.garrilix.jbxjl.R.id.appCompatImageView4, 9);
        sViewsWithIds.put(com.garrilix.jbxjl.R.id.shapeView2, 10);
        sViewsWithIds.put(com.garrilix.jbxjl.R.id.shapeView, 11);
        sViewsWithIds.put(com.garrilix.jbxjl.R.id.circularProgress, 12);
        sViewsWithIds.put(com.garrilix.jbxjl.R.id.linearLayoutCompat3, 13);
        sViewsWithIds.put(com.garrilix.jbxjl.R.id.textView24, 14);
        sViewsWithIds.put(com.garrilix.jbxjl.R.id.shapeFrameLayout, 15);
        sViewsWithIds.put(com.garrilix.jbxjl.R.id.ivSex, 16);
        sViewsWithIds.put(com.garrilix.jbxjl.R.id.linearLayoutCompat4, 17);
        sViewsWithIds.put(com.garrilix.jbxjl.R.id.textView25, 18);
        sViewsWithIds.put(com.garrilix.jbxjl.R.id.linearLayoutCompat5, 19);
        sViewsWithIds.put(com.garrilix.jbxjl.R.id.textView27, 20);
        sViewsWithIds.put(com.garrilix.jbxjl.R.id.guideline, 21);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvStatus;

    public ToolFragmentBmiAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns the 22-slot array that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ToolFragmentBmiAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields give ids 0..6, the ids onFieldChange switches on. The slot indexes
        // below must agree with sIncludes and sViewsWithIds.
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[12]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (com.hjq.shape.layout.ShapeFrameLayout) bindings[15]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (com.hjq.shape.view.ShapeView) bindings[11]
            , (com.hjq.shape.view.ShapeView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            );
        // Registers titleBar as a binding contained in this one, so its rebinds follow this
        // binding's passes.
        setContainedBinding(this.titleBar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // These tags were only needed for mapBindings to locate the views. They are cleared once
        // the views are held in fields.
        this.rootLayout.setTag(null);
        this.tvStatus = (android.widget.TextView) bindings[1];
        this.tvStatus.setTag(null);
        this.tvCategory.setTag(null);
        this.tvWeight.setTag(null);
        this.tvHeight.setTag(null);
        this.tvResult.setTag(null);
        this.tvAdvice.setTag(null);
        // Stores this binding on the root view so that the view can later be resolved back to it.
        setRootTag(root);
        // Forces a first full bind: invalidateAll sets bit 0x200, and that bit is part of every
        // mask in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment, not OR: earlier bits are dropped because 0x200 on its own
                // already selects every update.
                mDirtyFlags = 0x200L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings count as pending if any bit is still set here or if the included title bar has
        // its own pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the VM and CLICK ids and false for any other id.
        if (BindingVariables.VM == variableId) {
            setViewModel((com.garrilix.jbxjl.viewmodel.ToolBMIAnalysisViewModel) variable);
        }
        else if (BindingVariables.CLICK == variableId) {
            setClickProxy((com.garrilix.jbxjl.fragment.ToolBMIAnalysisFragment.ViewClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.jbxjl.viewmodel.ToolBMIAnalysisViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in every per-view mask, so a new view model makes the next pass re-read
            // all six LiveData and move the observers to the new instances.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.VM);
        super.requestRebind();
    }
    @Override
    public void setClickProxy(@Nullable com.garrilix.jbxjl.fragment.ToolBMIAnalysisFragment.ViewClickProxy ClickProxy) {
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner to observe its own LiveData.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case n sets dirty bit 1<<n, and executeBindings registers LiveData under the same
        // n, so the bit leads back to that LiveData's text view. Example: the LiveData registered
        // as field 2 changes, bit 0x4 is set, and only the 0x284 branch re-reads and rewrites
        // tvWeight. Returning true asks the runtime to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTvCategory((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitleBar((com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding) object, fieldId);
            case 2 :
                return onChangeTvHeight((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLiveData3((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeTvAdvice((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeTvWeight((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeTvResult((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTvCategory(androidx.lifecycle.MutableLiveData<java.lang.String> TvCategory, int fieldId) {
        // Only fieldId ALL counts, and that is the id a LiveData value change arrives with.
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleBar(com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding TitleBar, int fieldId) {
        // Bit 0x2 is in no mask of executeBindings. The title bar is refreshed by the
        // unconditional executeBindingsOn at the end of each pass.
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTvHeight(androidx.lifecycle.MutableLiveData<java.lang.String> TvHeight, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveData3(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData3, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTvAdvice(androidx.lifecycle.MutableLiveData<java.lang.String> TvAdvice, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTvWeight(androidx.lifecycle.MutableLiveData<java.lang.String> TvWeight, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTvResult(androidx.lifecycle.MutableLiveData<java.lang.String> TvResult, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock, so a change that arrives
        // during this pass sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.jbxjl.viewmodel.ToolBMIAnalysisViewModel viewModel = this.viewModel;
        String tvStatusValue = null;
        String tvWeightValue = null;
        String tvAdviceValue = null;
        String tvHeightValue = null;
        String tvCategoryValue = null;
        String tvResultValue = null;

        // 0x2fd is the OR of all six per-view masks. Each per-view mask is that view's field bit
        // plus 0x80 for the view model and 0x200 for invalidateAll, and bits 0x2 and 0x100 are not
        // included.
        if ((dirtyFlags & 0x2fdL) != 0) {
            // Example: 0x281 = 0x200 | 0x80 | 0x1, so tvStatus is re-read after invalidateAll,
            // after a new view model, or after a change in the LiveData registered as field 0.
            if ((dirtyFlags & 0x281L) != 0) {
                LiveData<String> tvStatusLiveData = null;
                // With a null view model the LiveData stays null, the observer on field 0 is
                // removed, and tvStatus is given null.
                if (viewModel != null) {
                    tvStatusLiveData = viewModel.getTvStatus();
                }
                // Moves the observer for field 0 to this LiveData, so its next change arrives in
                // onFieldChange as case 0.
                updateLiveDataRegistration(0, tvStatusLiveData);
                if (tvStatusLiveData != null) {
                    tvStatusValue = tvStatusLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x284L) != 0) {
                LiveData<String> tvWeightLiveData = null;
                if (viewModel != null) {
                    tvWeightLiveData = viewModel.getTvWeight();
                }
                // Registering as field 2 means a later change runs onFieldChange case 2, which
                // sets bit 0x4, the bit this branch tests.
                updateLiveDataRegistration(2, tvWeightLiveData);
                if (tvWeightLiveData != null) {
                    tvWeightValue = tvWeightLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x288L) != 0) {
                LiveData<String> tvAdviceLiveData = null;
                if (viewModel != null) {
                    tvAdviceLiveData = viewModel.getTvAdvice();
                }
                updateLiveDataRegistration(3, tvAdviceLiveData);
                if (tvAdviceLiveData != null) {
                    tvAdviceValue = tvAdviceLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x290L) != 0) {
                LiveData<String> tvHeightLiveData = null;
                if (viewModel != null) {
                    tvHeightLiveData = viewModel.getTvHeight();
                }
                updateLiveDataRegistration(4, tvHeightLiveData);
                if (tvHeightLiveData != null) {
                    tvHeightValue = tvHeightLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                LiveData<String> tvCategoryLiveData = null;
                if (viewModel != null) {
                    tvCategoryLiveData = viewModel.getTvCategory();
                }
                updateLiveDataRegistration(5, tvCategoryLiveData);
                if (tvCategoryLiveData != null) {
                    tvCategoryValue = tvCategoryLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                LiveData<String> tvResultLiveData = null;
                if (viewModel != null) {
                    tvResultLiveData = viewModel.getTvResult();
                }
                updateLiveDataRegistration(6, tvResultLiveData);
                if (tvResultLiveData != null) {
                    tvResultValue = tvResultLiveData.getValue();
                }
            }
        }

        // Views are written under the same masks used to fetch their values, so a view is set only
        // when its value was just re-read. The values of untouched views stay null and are never
        // written.
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.tvStatus, tvStatusValue);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            TextViewBindingAdapter.setText(this.tvCategory, tvCategoryValue);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            TextViewBindingAdapter.setText(this.tvWeight, tvWeightValue);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            TextViewBindingAdapter.setText(this.tvHeight, tvHeightValue);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            TextViewBindingAdapter.setText(this.tvResult, tvResultValue);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            TextViewBindingAdapter.setText(this.tvAdvice, tvAdviceValue);
        }
        // Runs the included title bar's pending bindings on every pass, whatever the dirty bits
        // are.
        executeBindingsOn(titleBar);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x200 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
