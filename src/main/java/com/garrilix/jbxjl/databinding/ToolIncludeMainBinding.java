/*
 * Declares the typed binding for the tool_include_main layout. It exposes a chart view, a
 * RecyclerView and three label TextViews as public fields and holds a ToolMainViewModel variable.
 * A subclass passes the located views to the constructor and implements setViewModel. The static
 * inflate and bind methods create or attach an instance, using the default binding component
 * unless one is given.
 */
package com.garrilix.jbxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.jbxjl.R;
import com.garrilix.jbxjl.viewmodel.ToolMainViewModel;
import com.garrilix.jbxjl.widget.DoubleLineChatView;

public abstract class ToolIncludeMainBinding extends ViewDataBinding {
    @NonNull
    public final DoubleLineChatView doubleLineChat;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvLabelOne;
    @NonNull
    public final TextView tvLabelTwo;
    @NonNull
    public final TextView tvLabelThree;
    /**
     * Holds the view model for the subclass's binding pass; this class has no getter for it.
     */
    @Bindable
    protected ToolMainViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed fields the subclass registers with the parent.
     */
    protected ToolIncludeMainBinding(Object _bindingComponent, View _root, int _localFieldCount, DoubleLineChatView doubleLineChat, LinearLayoutCompat layoutEmpty, RecyclerView recyclerView, ShapeConstraintLayout rlChatBg, TextView tvLabelOne, TextView tvLabelTwo, TextView tvSeeMore2, TextView tvSeeMore3, TextView tvLabelThree, TextView tvTitleTip, TextView tvTitleTip2, TextView tvTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doubleLineChat = doubleLineChat;
        this.recyclerView = recyclerView;
        this.tvLabelOne = tvLabelOne;
        this.tvLabelTwo = tvLabelTwo;
        this.tvLabelThree = tvLabelThree;
    }

    @NonNull
    public static ToolIncludeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the overload that takes one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolIncludeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates tool_include_main with the same meaning of root and attachToRoot as
        // LayoutInflater.inflate.
        return ViewDataBinding.<ToolIncludeMainBinding>inflateInternal(inflater, R.layout.tool_include_main, root, attachToRoot, component);
    }

    @NonNull
    public static ToolIncludeMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolIncludeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller must attach the returned root view.
        return ViewDataBinding.<ToolIncludeMainBinding>inflateInternal(inflater, R.layout.tool_include_main, null, false, component);
    }

    public static ToolIncludeMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolIncludeMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a tool_include_main layout.
        return (ToolIncludeMainBinding)bind(component, view, R.layout.tool_include_main);
    }

    public abstract void setViewModel(@Nullable ToolMainViewModel viewModel);
}
