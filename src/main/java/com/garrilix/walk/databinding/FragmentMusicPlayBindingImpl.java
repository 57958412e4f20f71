/*
 * Binds the music-play fragment's layout to a MusicPlayViewModel and a
 * MusicPlayFragment.ClickProxy. It turns five LiveData values into text and visibility on the
 * views, and it routes five click sources to the proxy. Setters and LiveData change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits, re-reads just the values whose bits are set, and applies them to the views. An included
 * view_select_music_keep_time binding (timeSelector) gets the same view model, click handler and
 * lifecycle owner, shares invalidation and pending checks, and has its own bindings run at the end
 * of each pass.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.garrilix.walk.BR;

import unnamed.ClickCallback;

public class FragmentMusicPlayBindingImpl extends FragmentMusicPlayBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots in all. The view in slot 9 hosts an included view_select_music_keep_time
        // layout, and mapBindings stores that layout's binding in slot 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(9, 
            new String[] {"view_select_music_keep_time"},
            new int[] {10},
            new int[] {com.garrilix.walk.R.layout.view_select_music_keep_time});
        // These views have ids but no binding expressions, so they are mapped by id: flTranslucent
        // goes to slot 11 and musicIv to slot 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.walk.R.id.flTranslucent, 11);
        sViewsWithIds.put(com.garrilix.walk.R.id.musicIv, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The root and this image have no field in the superclass, so they are kept here. The image is
     * click source 1, which calls closeActivity.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * There is one listener per click source. Each ClickCallback carries its number back into
     * _internalCallbackOnClick, so the numbers 1 to 5 used in the constructor must match the
     * switch cases there.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * mapBindings walks root and fills a 13-slot array using sIncludes and sViewsWithIds; the
     * private constructor then unpacks that array.
     */
    public FragmentMusicPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMusicPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observed local fields, matching localFieldId 0 to 5 in
        // onFieldChange. The slots passed after it must line up with the superclass constructor's
        // parameter order.
        super(bindingComponent, root, 6
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.garrilix.walk.databinding.ViewSelectMusicKeepTimeBinding) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.view.ShapeButton) bindings[6]
            );
        // Views located through their layout tags during mapBindings have those tags reset to null
        // once mapped. The id-mapped views in slots 11 and 12 are not touched.
        this.bottomLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.controlLayout.setTag(null);
        this.timeTv.setTag(null);
        this.musicLayout.setTag(null);
        this.nextIv.setTag(null);
        this.playIv.setTag(null);
        // Marks timeSelector as contained in this binding; invalidateAll, hasPendingBindings and
        // executeBindings below also carry it along.
        setContainedBinding(this.timeSelector);
        this.musicNameTv.setTag(null);
        this.tvSelectMusic.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 2);
        mCallback3 = new ClickCallback(this, 3);
        mCallback1 = new ClickCallback(this, 1);
        mCallback5 = new ClickCallback(this, 5);
        mCallback4 = new ClickCallback(this, 4);
        // This runs last so every field above is set before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. 0x100 is part of every mask
                // tested in executeBindings, so the next pass re-reads all values and reattaches
                // the listeners. mDirtyFlags starts as all ones, but this call from the
                // constructor leaves it at 0x100.
                mDirtyFlags = 0x100L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        timeSelector.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding has any dirty bit or the included binding has pending work.
        // The lock guards only this binding's flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timeSelector.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding's LiveData observers follow the same
        // lifecycle as this one's.
        timeSelector.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id. Only viewModel and clickHandler are accepted; any other id returns
        // false and changes nothing. A value of the wrong type for a known id fails in the cast
        // with ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.walk.music.viewmodel.MusicPlayViewModel) variable);
        }
        else if (BR.clickHandler == variableId) {
            setClickHandler((com.garrilix.walk.music.fragment.MusicPlayFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.walk.music.viewmodel.MusicPlayViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 is in the mask of every LiveData group. A new view model therefore makes
            // the next pass fetch all five LiveData again and move the observers onto them, and
            // mask 0x140 also hands the model to timeSelector.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.garrilix.walk.music.fragment.MusicPlayFragment.ClickProxy ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x80 only feeds mask 0x180, which passes the handler to timeSelector. The click
            // listeners read mClickHandler at click time, so they see the new handler without a
            // rebind.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateLiveDataRegistration: 0 muted, 1 playing, 2 the
        // getCurrentTime LiveData, 4 music and 5 loading. Slot 3 belongs to timeSelector, and any
        // other slot returns false. Returning true asks the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMuted((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPlaying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMusicName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeTimeSelector((com.garrilix.walk.databinding.ViewSelectMusicKeepTimeBinding) object, fieldId);
            case 4 :
                return onChangeViewModelMusic((androidx.lifecycle.MutableLiveData<com.garrilix.common.music.MusicData>) object, fieldId);
            case 5 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMuted(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMuted, int fieldId) {
        // Each onChange method sets exactly one dirty bit and does so only for BR._all, the id for
        // a whole-value change such as a new LiveData value. Any other fieldId is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPlaying, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMusicName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMusicName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeSelector(com.garrilix.walk.databinding.ViewSelectMusicKeepTimeBinding TimeSelector, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 is in none of the view-update masks below. Setting it still makes
                    // hasPendingBindings true, and the resulting pass ends with
                    // executeBindingsOn(timeSelector).
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMusic(androidx.lifecycle.MutableLiveData<com.garrilix.common.music.MusicData> ViewModelMusic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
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
            // The flags are copied and cleared inside one lock. A change that arrives while views
            // are being updated sets fresh bits and is picked up by the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.garrilix.common.music.MusicData> viewModelMusic = null;
        int viewModelPlayingViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPlaying = null;
        java.lang.String viewModelMusicMusicName = null;
        int viewModelLoadingViewVISIBLEViewINVISIBLE = 0;
        int viewModelMutedViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMusicName = null;
        java.lang.String viewModelMusicNameGet = null;
        int viewModelLoadingViewINVISIBLEViewVISIBLE = 0;
        com.garrilix.common.music.MusicData viewModelMusicGet = null;
        // The view model and the handler are read into locals once, so the whole pass uses one
        // pair even if a setter runs meanwhile.
        com.garrilix.walk.music.viewmodel.MusicPlayViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelPlayingGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMuted = null;
        boolean viewModelPlayingInvisible = false;
        int viewModelPlayingViewGONEViewVISIBLE = 0;
        com.garrilix.walk.music.fragment.MusicPlayFragment.ClickProxy clickHandler = mClickHandler;
        java.lang.Boolean viewModelMutedGet = null;
        int viewModelMutedViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelLoadingInvisible = false;
        boolean viewModelMutedInvisible = false;
        java.lang.Boolean viewModelLoadingGet = null;

        // 0x177 joins every bit that requires reads from the view model: the five LiveData bits,
        // 0x40 and 0x100. Changes to timeSelector (0x8) or clickHandler (0x80) alone skip all
        // these reads.
        if ((dirtyFlags & 0x177L) != 0) {


            // This group runs on its own bit 0x1, on a new view model or on a full invalidation.
            // With no view model, viewModelMuted stays null, and registering null removes the
            // observer in slot 0.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.muted
                        viewModelMuted = viewModel.getMuted();
                    }
                    updateLiveDataRegistration(0, viewModelMuted);


                    // getValue can return null when no value has been set. safeUnbox just below
                    // maps null to false, so a missing view model or value counts as not muted.
                    if (viewModelMuted != null) {
                        // read viewModel.muted.get()
                        viewModelMutedGet = viewModelMuted.getValue();
                    }


                    // read safeUnbox(viewModel.muted.get())
                    viewModelMutedInvisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMutedGet);
                if((dirtyFlags & 0x141L) != 0) {
                    if(viewModelMutedInvisible) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read safeUnbox(viewModel.muted.get()) ? View.INVISIBLE : View.VISIBLE
                    viewModelMutedViewINVISIBLEViewVISIBLE = ((viewModelMutedInvisible) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read safeUnbox(viewModel.muted.get()) ? View.VISIBLE : View.INVISIBLE
                    viewModelMutedViewVISIBLEViewINVISIBLE = ((viewModelMutedInvisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // Same read, register and unbox sequence for playing, on slot 1 and bit 0x2.
            if ((dirtyFlags & 0x142L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playing
                        viewModelPlaying = viewModel.getPlaying();
                    }
                    updateLiveDataRegistration(1, viewModelPlaying);


                    if (viewModelPlaying != null) {
                        // read viewModel.playing.get()
                        viewModelPlayingGet = viewModelPlaying.getValue();
                    }


                    // read safeUnbox(viewModel.playing.get())
                    viewModelPlayingInvisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayingGet);
                if((dirtyFlags & 0x142L) != 0) {
                    if(viewModelPlayingInvisible) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read safeUnbox(viewModel.playing.get()) ? View.GONE : View.VISIBLE
                    viewModelPlayingViewGONEViewVISIBLE = ((viewModelPlayingInvisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read safeUnbox(viewModel.playing.get()) ? View.VISIBLE : View.GONE
                    viewModelPlayingViewVISIBLEViewGONE = ((viewModelPlayingInvisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 2 observes the LiveData returned by getCurrentTime(), held in variables named
            // musicName. Its value, null included, goes to timeTv unchanged.
            if ((dirtyFlags & 0x144L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.musicName
                        viewModelMusicName = viewModel.getCurrentTime();
                    }
                    updateLiveDataRegistration(2, viewModelMusicName);


                    if (viewModelMusicName != null) {
                        // read viewModel.musicName.get()
                        viewModelMusicNameGet = viewModelMusicName.getValue();
                    }
            }
            // Two null checks are needed here, one on the LiveData and one on its current
            // MusicData. If either is null, musicNameTv's text is set to null.
            if ((dirtyFlags & 0x150L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.music
                        viewModelMusic = viewModel.getMusicData();
                    }
                    updateLiveDataRegistration(4, viewModelMusic);


                    if (viewModelMusic != null) {
                        // read viewModel.music.get()
                        viewModelMusicGet = viewModelMusic.getValue();
                    }


                    if (viewModelMusicGet != null) {
                        // read viewModel.music.get().musicName
                        viewModelMusicMusicName = viewModelMusicGet.getMusicName();
                    }
            }
            // The loading group reads getBuffering() into slot 5, under bit 0x20.
            if ((dirtyFlags & 0x160L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getBuffering();
                    }
                    updateLiveDataRegistration(5, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.getValue();
                    }


                    // read safeUnbox(viewModel.loading.get())
                    viewModelLoadingInvisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGet);
                if((dirtyFlags & 0x160L) != 0) {
                    if(viewModelLoadingInvisible) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read safeUnbox(viewModel.loading.get()) ? View.INVISIBLE : View.VISIBLE
                    viewModelLoadingViewINVISIBLEViewVISIBLE = ((viewModelLoadingInvisible) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read safeUnbox(viewModel.loading.get()) ? View.VISIBLE : View.INVISIBLE
                    viewModelLoadingViewVISIBLEViewINVISIBLE = ((viewModelLoadingInvisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

            // The listener objects never change after construction, so they are attached only on a
            // full invalidation.
            this.bottomLayout.setOnClickListener(mCallback5);
            this.mboundView1.setOnClickListener(mCallback1);
            this.nextIv.setOnClickListener(mCallback2);
            this.playIv.setOnClickListener(mCallback3);
            this.tvSelectMusic.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // Loading true shows bottomLayout and makes tvSelectMusic INVISIBLE; false or null
            // does the reverse. Both views open the timer panel (click sources 5 and 4), so one of
            // them is visible in either state.
            this.bottomLayout.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE);
            this.tvSelectMusic.setVisibility(viewModelLoadingViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // Muted true makes controlLayout INVISIBLE and musicLayout VISIBLE; false or null does
            // the reverse. Exactly one of the two is shown, and INVISIBLE keeps the hidden
            // layout's space.
            this.controlLayout.setVisibility(viewModelMutedViewINVISIBLEViewVISIBLE);
            this.musicLayout.setVisibility(viewModelMutedViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            // Playing true shows nextIv and sets playIv GONE; false or null shows playIv and sets
            // nextIv GONE. Unlike INVISIBLE, GONE frees the view's space.
            this.nextIv.setVisibility(viewModelPlayingViewVISIBLEViewGONE);
            this.playIv.setVisibility(viewModelPlayingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x180L) != 0) {

                // The handler goes to the included binding when it changes (0x80) or on a full
                // invalidation.
                this.timeSelector.setHandler(clickHandler);
        }
        if ((dirtyFlags & 0x140L) != 0) {

                // The view model goes to the included binding when it changes (0x40) or on a full
                // invalidation.
                this.timeSelector.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, so repeated identical values cause no redraw.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTv, viewModelMusicNameGet);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.musicNameTv, viewModelMusicMusicName);
        }
        // This runs after the included binding has been given the current view model and handler,
        // so its pass sees them.
        executeBindingsOn(timeSelector);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to ClickCallback in the constructor: 1 closeActivity, 2
        // onStopClick, 3 onPlayClick, and both 4 and 5 openTimerPanel. Each case reads
        // mClickHandler once into a local, so a concurrent setClickHandler(null) cannot null it
        // between the check and the call. With no handler the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickHandler
                com.garrilix.walk.music.fragment.MusicPlayFragment.ClickProxy clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.closeActivity();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickHandler
                com.garrilix.walk.music.fragment.MusicPlayFragment.ClickProxy clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {




                    // nextIv's click (source 2) goes to onStopClick.
                    clickHandler.onStopClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // clickHandler
                com.garrilix.walk.music.fragment.MusicPlayFragment.ClickProxy clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.onPlayClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // clickHandler
                com.garrilix.walk.music.fragment.MusicPlayFragment.ClickProxy clickHandler = mClickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.openTimerPanel();
                }
                break;
            }
            // bottomLayout's click shares its target, openTimerPanel, with tvSelectMusic in case
            // 4.
            case 5: {
                // localize variables for thread safety
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                // clickHandler
                com.garrilix.walk.music.fragment.MusicPlayFragment.ClickProxy clickHandler = mClickHandler;



                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.openTimerPanel();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
