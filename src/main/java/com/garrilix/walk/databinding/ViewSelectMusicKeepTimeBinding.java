/*
 * Declares typed access to the layout for picking a music timer: a text picker, two buttons, and a
 * bindable click handler. Every inflate and bind overload ends with
 * R.layout.view_select_music_keep_time. The overloads that take no component first look up
 * DataBindingUtil.getDefaultComponent. Subclasses must supply setViewModel and setHandler, which
 * are how callers feed this binding.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.walk.R;
import com.garrilix.walk.music.fragment.MusicPlayFragment;
import com.garrilix.walk.music.viewmodel.MusicPlayViewModel;

import me.simple.picker.widget.TextPickerView;

public abstract class ViewSelectMusicKeepTimeBinding extends ViewDataBinding {
    @NonNull
    public final TextPickerView musicTimeTpv;
    @NonNull
    public final ShapeTextView positiveButton;
    @NonNull
    public final ShapeTextView negativeButton;
    /**
     * Holds the object whose methods the button clicks call. In the implementation below, a click
     * does nothing while this is null.
     */
    @Bindable
    protected MusicPlayFragment.ClickProxy mHandler;

    protected ViewSelectMusicKeepTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline6, TextPickerView musicTimeTpv, ShapeTextView positiveButton
        , ShapeTextView negativeButton, TextView tvTitle) {
        // The local field count is passed straight through to ViewDataBinding, which uses it to
        // size its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.musicTimeTpv = musicTimeTpv;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
    /**
     * Both setters accept null. setVariable in the implementation sends the viewModel and handler
     * ids to these methods.
     */
    public abstract void setViewModel(@Nullable MusicPlayViewModel viewModel);
    public abstract void setHandler(@Nullable MusicPlayFragment.ClickProxy handler);

    @NonNull
    public static ViewSelectMusicKeepTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, so callers without a component of their own
        // get the same one as DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewSelectMusicKeepTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewSelectMusicKeepTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false. Under LayoutInflater's rules, the root
        // element's layout params are therefore not applied until the caller adds the view to a
        // parent.
        return (ViewSelectMusicKeepTimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_select_music_keep_time, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewSelectMusicKeepTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns the binding for the newly inflated view. When attachToRoot is true, that view is
        // also added to root.
        return (ViewSelectMusicKeepTimeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_select_music_keep_time, root, attachToRoot, bindingComponent);
    }
    /**
     * For a view hierarchy that is already inflated from this layout. The default component is
     * used, as with inflate.
     */
    public static ViewSelectMusicKeepTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSelectMusicKeepTimeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets ViewDataBinding check that the view came from this layout before it
        // builds the binding.
        return (ViewSelectMusicKeepTimeBinding)bind(bindingComponent, view, R.layout.view_select_music_keep_time);
    }
}
