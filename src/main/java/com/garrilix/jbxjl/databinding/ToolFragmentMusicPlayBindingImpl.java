/*
 * Drives the tool_fragment_music_play views from a ToolMusicPlayViewModel and forwards clicks to a
 * ToolMusicPlayProxyClick. Setting a variable, or a change in one of five observed LiveData
 * fields, sets a bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears those bits, reads only the LiveData whose bits are set, and updates only the views that
 * depend on them. The included keep-time binding gets the same view model, click proxy and
 * lifecycle owner, and runs after this binding's own pass.
 */
package com.garrilix.jbxjl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.jbxjl.BindingVariables;
import com.garrilix.jbxjl.R;

public class ToolFragmentMusicPlayBindingImpl extends ToolFragmentMusicPlayBinding implements unnamed.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 9 (layoutPaused) contains the included tool_select_music_keep_time layout, whose
        // binding goes in slot 10; 13 slots cover indices 0 to 12.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(9
            , new String[] {"tool_select_music_keep_time"}
            , new int[] {10}
            , new int[] {R.layout.tool_select_music_keep_time});
        sViewsWithIds = new android.util.SparseIntArray();
        // flTranslucent and musicIv take slots 11 and 12; unlike the views handled below, their
        // tags are not cleared.
        sViewsWithIds.put(R.id.flTranslucent, 11);
        sViewsWithIds.put(R.id.musicIv, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mStartCallback;
    @Nullable
    private final android.view.View.OnClickListener mPlayCallback;
    @Nullable
    private final android.view.View.OnClickListener mCloseCallback;
    @Nullable
    private final android.view.View.OnClickListener mNextCallback;
    @Nullable
    private final android.view.View.OnClickListener mPrevCallback;

    public ToolFragmentMusicPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ToolFragmentMusicPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares six observed fields, ids 0 to 5, matching the cases in onFieldChange.
        super(bindingComponent, root, 6
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.garrilix.jbxjl.databinding.ToolSelectMusicKeepTimeBinding) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.view.ShapeButton) bindings[6]
            );
        // Each bound view's tag is cleared once mapBindings has read it; the keep-time view is
        // linked as a contained binding instead.
        this.layoutPlayMode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.layoutPlaying.setTag(null);
        this.tvTitle.setTag(null);
        this.layoutPaused.setTag(null);
        this.ivPrevious.setTag(null);
        this.ivNext.setTag(null);
        setContainedBinding(this.keepTimeBinding);
        this.tvMusicName.setTag(null);
        this.btnStart.setTag(null);
        setRootTag(root);
        // listeners
        mStartCallback = new unnamed.ClickCallback(this, 4);
        mPlayCallback = new unnamed.ClickCallback(this, 1);
        mCloseCallback = new unnamed.ClickCallback(this, 5);
        mNextCallback = new unnamed.ClickCallback(this, 3);
        mPrevCallback = new unnamed.ClickCallback(this, 2);
        // Runs last, so the first pass sees every field and listener already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 means a full rebind. Every mask tested in executeBindings includes it,
                // so the first pass sets all views, the listeners and the nested variables.
                mDirtyFlags = 0x100L;
        }
        // The nested binding is invalidated as well, so its views are rebound in the same pass.
        keepTimeBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (keepTimeBinding.hasPendingBindings()) {
            return true;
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 makes the next pass reread all five LiveData fields and pass vm to the
            // nested binding; the listeners and the nested click proxy are left alone.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding, as an Observable, that the VM property changed;
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BindingVariables.VM);
        super.requestRebind();
    }
    @Override
    public void setProxyClick(@Nullable com.garrilix.jbxjl.fragment.ToolMusicPlayFragment.ToolMusicPlayProxyClick ProxyClick) {
        this.mProxyClick = ProxyClick;
        synchronized(this) {
            // Bit 0x80 triggers only the branch that hands the proxy to the nested binding,
            // because the click listeners read mProxyClick directly.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingVariables.CLICK);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the nested binding's LiveData observers follow the same
        // lifecycle.
        keepTimeBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings: 0
        // isPlaying, 1 isFlagged, 2 title, 4 music, 5 isVisible. Id 3 belongs to the nested
        // binding. An unknown id returns false, so nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsPlaying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeKeepTimeBinding((com.garrilix.jbxjl.databinding.ToolSelectMusicKeepTimeBinding) object, fieldId);
            case 4 :
                return onChangeModelMusic((androidx.lifecycle.MutableLiveData<com.garrilix.common.music.MusicData>) object, fieldId);
            case 5 :
                return onChangeModelIsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsPlaying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsPlaying, int fieldId) {
        // Only a whole-object change (BindingVariables.ALL) sets bit 0x1, and returning true
        // reports that a rebind is needed. The handlers below follow the same pattern with bits
        // 0x2, 0x4, 0x8, 0x10 and 0x20.
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelFlag, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ModelTitle, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKeepTimeBinding(com.garrilix.jbxjl.databinding.ToolSelectMusicKeepTimeBinding KeepTimeBinding, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMusic(androidx.lifecycle.MutableLiveData<com.garrilix.common.music.MusicData> ModelMusic, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelIsVisible, int fieldId) {
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitleGetValue = null;
        java.lang.String vmMusicGetValueGetMusicName = null;
        boolean vmIsPlayingGetValue = false;
        boolean vmIsFlaggedGetValue = false;
        boolean vmIsVisibleGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsPlaying = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsFlagged = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsVisible = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTitle = null;
        androidx.lifecycle.MutableLiveData<com.garrilix.common.music.MusicData> vmMusic1 = null;
        com.garrilix.common.music.MusicData vmMusic = null;
        int vmIsPlayingViewINVISIBLEViewVISIBLE = 0;
        int vmIsPlayingViewVISIBLEViewINVISIBLE = 0;
        int vmIsFlaggedViewVISIBLEViewGONE = 0;
        int vmIsFlaggedViewGONEViewVISIBLE = 0;
        int vmIsVisibleViewVISIBLEViewINVISIBLE = 0;
        int vmIsVisibleViewINVISIBLEViewVISIBLE = 0;
        com.garrilix.jbxjl.viewmodel.ToolMusicPlayViewModel vm = mViewModel;
        com.garrilix.jbxjl.fragment.ToolMusicPlayFragment.ToolMusicPlayProxyClick click = mProxyClick;

        // 0x177 is the union of the five LiveData bits, 0x40 and 0x100. A pass caused only by the
        // click proxy (0x80) or the nested binding (0x8) therefore skips every LiveData read.
        if ((dirtyFlags & 0x177L) != 0) {


            // 0x141 means isPlaying (0x1), vm (0x40) or a full rebind (0x100). Example: after
            // setViewModel only 0x40 is set, yet this branch and the other four read branches all
            // run because each mask contains 0x40.
            if ((dirtyFlags & 0x141L) != 0) {
                        if (vm != null) {
                            // read vm.isPlaying
                            vmIsPlaying = vm.isPlaying();
                        }
                        // Points observed field 0 at the current LiveData, or at none when vm is
                        // null, so a replaced view model stops updating these views.
                        updateLiveDataRegistration(0, vmIsPlaying);


                // read vm.isPlaying.getValue()
                vmIsPlayingGetValue = ViewDataBinding.safeUnbox(vmIsPlaying != null ? vmIsPlaying.getValue() : null);


                if((dirtyFlags & 0x141L) != 0) {
                    if(vmIsPlayingGetValue) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                        // read vm.isPlaying.getValue() ? View.INVISIBLE : View.VISIBLE
                        vmIsPlayingViewINVISIBLEViewVISIBLE = ((vmIsPlayingGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                        // read vm.isPlaying.getValue() ? View.VISIBLE : View.INVISIBLE
                        vmIsPlayingViewVISIBLEViewINVISIBLE = ((vmIsPlayingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x142L) != 0) {


                        if (vm != null) {
                            // read vm.isFlagged
                            vmIsFlagged = vm.isFlagged();
                        }
                        // Same re-registration as for isPlaying, using field id 1.
                        updateLiveDataRegistration(1, vmIsFlagged);


                // read vm.isFlagged.getValue()
                vmIsFlaggedGetValue = ViewDataBinding.safeUnbox(vmIsFlagged != null ? vmIsFlagged.getValue() : null);


                if((dirtyFlags & 0x142L) != 0) {
                    if(vmIsFlaggedGetValue) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000L;
                    }
                }


                        // read vm.isFlagged.getValue() ? View.VISIBLE : View.GONE
                        vmIsFlaggedViewVISIBLEViewGONE = ((vmIsFlaggedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read vm.isFlagged.getValue() ? View.GONE : View.VISIBLE
                        vmIsFlaggedViewGONEViewVISIBLE = ((vmIsFlaggedGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x144L) != 0) {


                        if (vm != null) {
                            // read vm.title
                            vmTitle = vm.getTitle();
                        }
                        updateLiveDataRegistration(2, vmTitle);


                // When vm or its title is null, vmTitleGetValue stays null, and that null is what
                // reaches setText for tvTitle.
                if (vmTitle != null) {
                    // read vm.title.getValue()
                    vmTitleGetValue = vmTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x150L) != 0) {


                        if (vm != null) {
                            // read vm.music
                            vmMusic1 = vm.getMusic();
                        }
                        updateLiveDataRegistration(4, vmMusic1);


                if (vmMusic1 != null) {
                    // read vm.music.getValue()
                    vmMusic = vmMusic1.getValue();
                }


                        // The music name stays null when vm, the LiveData or its current MusicData
                        // is null.
                        if (vmMusic != null) {
                            // read vm.music.getValue().getMusicName()
                            vmMusicGetValueGetMusicName = vmMusic.getMusicName();
                        }
            }
            if ((dirtyFlags & 0x160L) != 0) {


                        if (vm != null) {
                            // read vm.isVisible
                            vmIsVisible = vm.isVisible();
                        }
                        // Field id 5; safeUnbox below turns a null LiveData or null value into
                        // false.
                        updateLiveDataRegistration(5, vmIsVisible);


                // read vm.isVisible.getValue()
                vmIsVisibleGetValue = ViewDataBinding.safeUnbox(vmIsVisible != null ? vmIsVisible.getValue() : null);


                if((dirtyFlags & 0x160L) != 0) {
                    if(vmIsVisibleGetValue) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80000L;
                    }
                }


                        // read vm.isVisible.getValue() ? View.INVISIBLE : View.VISIBLE
                        vmIsVisibleViewINVISIBLEViewVISIBLE = ((vmIsVisibleGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                        // read vm.isVisible.getValue() ? View.VISIBLE : View.INVISIBLE
                        vmIsVisibleViewVISIBLEViewINVISIBLE = ((vmIsVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // 0x180: the proxy goes to the nested binding only when it changes or on a full rebind.
        if ((dirtyFlags & 0x180L) != 0) {

            this.keepTimeBinding.setProxyClick(click);
        }
        // Listeners are set only on a full rebind; they never need replacing, because they look up
        // mProxyClick on each click.
        if ((dirtyFlags & 0x100L) != 0) {

            this.layoutPlayMode.setOnClickListener(mCloseCallback);
            this.mboundView1.setOnClickListener(mPlayCallback);
            this.ivPrevious.setOnClickListener(mPrevCallback);
            this.ivNext.setOnClickListener(mNextCallback);
            this.btnStart.setOnClickListener(mStartCallback);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // isVisible true shows layoutPlayMode and makes btnStart INVISIBLE; false swaps them,
            // and a null vm or value counts as false.
            this.layoutPlayMode.setVisibility(vmIsVisibleViewVISIBLEViewINVISIBLE);
            this.btnStart.setVisibility(vmIsVisibleViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // isPlaying true hides layoutPlaying and shows layoutPaused, using INVISIBLE so space
            // is kept. False does the reverse, and a null vm or value gives false through
            // safeUnbox.
            this.layoutPlaying.setVisibility(vmIsPlayingViewINVISIBLEViewVISIBLE);
            this.layoutPaused.setVisibility(vmIsPlayingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            // Runs when title changed (0x4), vm changed or on a full rebind; a change in the title
            // LiveData alone runs only this update.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, vmTitleGetValue);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            // isFlagged true shows ivPrevious and removes ivNext from the layout (GONE); false
            // does the reverse.
            this.ivPrevious.setVisibility(vmIsFlaggedViewVISIBLEViewGONE);
            this.ivNext.setVisibility(vmIsFlaggedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // vm may be null; the nested binding receives it either way.
            this.keepTimeBinding.setViewModel(vm);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMusicName, vmMusicGetValueGetMusicName);
        }
        // Runs the nested binding's pending pass after this one, so it sees the vm and proxy just
        // handed to it.
        executeBindingsOn(keepTimeBinding);
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickProxyJavaLangObjectNull = false;
        // Read at click time, so the most recently set proxy is used; when none is set, every case
        // skips the call.
        com.garrilix.jbxjl.fragment.ToolMusicPlayFragment.ToolMusicPlayProxyClick click = mProxyClick;



        // sourceId selects the proxy method: 1 calls play, 2 prev, 3 next and 4 start.
        switch(sourceId) {
            case 5: {
                // when click != null
                clickProxyJavaLangObjectNull = (click) != (null);
                if (clickProxyJavaLangObjectNull) {



                    click.start();
                }
                break;
            }
            case 1: {
                // when click != null
                clickProxyJavaLangObjectNull = (click) != (null);
                if (clickProxyJavaLangObjectNull) {



                    click.play();
                }
                break;
            }
            case 4: {
                // when click != null
                clickProxyJavaLangObjectNull = (click) != (null);
                if (clickProxyJavaLangObjectNull) {



                    click.start();
                }
                break;
            }
            case 2: {
                // when click != null
                clickProxyJavaLangObjectNull = (click) != (null);
                if (clickProxyJavaLangObjectNull) {



                    click.prev();
                }
                break;
            }
            case 3: {
                // when click != null
                clickProxyJavaLangObjectNull = (click) != (null);
                if (clickProxyJavaLangObjectNull) {



                    click.next();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
