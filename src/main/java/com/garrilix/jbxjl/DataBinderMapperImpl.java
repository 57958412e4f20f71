/*
 * Maps this module's six data-binding layouts to their binding classes and back. A static table
 * turns each R.layout id into a small local number. getDataBinder switches on that number and
 * builds the matching BindingImpl only when the root view's tag equals the expected layout tag
 * string. getLayoutId goes the other way, from tag string to R.layout id, and convertBrIdToString
 * turns variable ids into names. collectDependencies hands the data-binding runtime the mappers of
 * other modules so their layouts resolve too, and both lookup tables sit in nested holder classes
 * that are built on first use.
 */
package com.garrilix.jbxjl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.jbxjl.databinding.ToolFragmentBmiAnalysisBindingImpl;
import com.garrilix.jbxjl.databinding.ToolFragmentMainBindingImpl;
import com.garrilix.jbxjl.databinding.ToolFragmentMusicListBindingImpl;
import com.garrilix.jbxjl.databinding.ToolFragmentMusicPlayBindingImpl;
import com.garrilix.jbxjl.databinding.ToolIncludeMainBindingImpl;
import com.garrilix.jbxjl.databinding.ToolSelectMusicKeepTimeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_TOOLFRAGMENTBMIANALYSIS = 1;
    private static final int LAYOUT_TOOLFRAGMENTMAIN = 2;
    private static final int LAYOUT_TOOLFRAGMENTMUSICLIST = 3;
    private static final int LAYOUT_TOOLFRAGMENTMUSICPLAY = 4;
    private static final int LAYOUT_TOOLINCLUDEMAIN = 5;
    private static final int LAYOUT_TOOLSELECTMUSICKEEPTIME = 6;
    /**
     * Keyed by R.layout id, with values 1..6 matching the LAYOUT_ constants. SparseIntArray.get
     * returns 0 for an unknown key, so 0 means the layout does not belong to this module.
     */
    private static final SparseIntArray layoutIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray(6);
        layoutIds = sparseIntArray;
        sparseIntArray.put(R.layout.tool_fragment_bmi_analysis, 1);
        sparseIntArray.put(R.layout.tool_fragment_main, 2);
        sparseIntArray.put(R.layout.tool_fragment_music_list, 3);
        sparseIntArray.put(R.layout.tool_fragment_music_play, 4);
        sparseIntArray.put(R.layout.tool_include_main, 5);
        sparseIntArray.put(R.layout.tool_select_music_keep_time, 6);
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // Example: R.layout.tool_fragment_main yields 2 and the switch builds
        // ToolFragmentMainBindingImpl. A layout from another module yields 0, skips the whole
        // block and reaches the final return null.
        int id = layoutIds.get(layoutId);
        if(id > 0) {
            // A known layout whose root view has no tag is treated as an error, not as a miss.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(id) {
                case  LAYOUT_TOOLFRAGMENTBMIANALYSIS: {
                    // Only the _0 variant of each layout is accepted. Any other tag on a known
                    // layout throws IllegalArgumentException naming the received tag.
                    if ("layout/tool_fragment_bmi_analysis_0".equals(tag)) {
                        return new ToolFragmentBmiAnalysisBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_bmi_analysis is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTMAIN: {
                    if ("layout/tool_fragment_main_0".equals(tag)) {
                        return new ToolFragmentMainBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_main is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTMUSICLIST: {
                    if ("layout/tool_fragment_music_list_0".equals(tag)) {
                        return new ToolFragmentMusicListBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_music_list is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLFRAGMENTMUSICPLAY: {
                    if ("layout/tool_fragment_music_play_0".equals(tag)) {
                        return new ToolFragmentMusicPlayBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_fragment_music_play is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLINCLUDEMAIN: {
                    if ("layout/tool_include_main_0".equals(tag)) {
                        return new ToolIncludeMainBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_include_main is invalid. Received: " + tag);
                }
                case  LAYOUT_TOOLSELECTMUSICKEEPTIME: {
                    if ("layout/tool_select_music_keep_time_0".equals(tag)) {
                        return new ToolSelectMusicKeepTimeBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tool_select_music_keep_time is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Applies the same tag requirement as the single-view overload, but checks only the first
        // view. After that check this overload returns null for every layout, so this class builds
        // bindings only in the single-view method.
        int id = layoutIds.get(layoutId);
        if(id > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null tags and tags missing from InnerLayoutIdLookup both give 0, the same unknown value
        // that layoutIds uses.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for an id that has no name.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 8 matches the eight mappers added below. The list keeps the order in which they
        // are added.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.common.withdraw.DataBinderMapperImpl());
        result.add(new com.example.library_mvvm.DataBinderMapperImpl());
        result.add(new com.garrilix.answer.DataBinderMapperImpl());
        result.add(new com.garrilix.common.DataBinderMapperImpl());
        result.add(new com.garrilix.walk.DataBinderMapperImpl());
        result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class: the JVM builds sKeys only when it is first touched, on the first
     * convertBrIdToString call. Ids 0, 2 and 18 are the ALL, CLICK and VM values of
     * BindingVariables.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(20);
        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "callback");
            sKeys.put(2, "click");
            sKeys.put(3, "controller");
            sKeys.put(4, "errorDes");
            sKeys.put(5, "errorDescription");
            sKeys.put(6, "index");
            sKeys.put(7, "isOpen");
            sKeys.put(8, "isTransparent");
            sKeys.put(9, "item");
            sKeys.put(10, "mBtnType");
            sKeys.put(11, "mIsTransparent");
            sKeys.put(12, "mWatchVideo");
            sKeys.put(13, "mWithdrawWay");
            sKeys.put(14, "resource");
            sKeys.put(15, "seeVideo");
            sKeys.put(16, "type");
            sKeys.put(17, "userRankBean");
            sKeys.put(18, "vm");
            sKeys.put(19, "withdrawWay");
        }
    }

    /**
     * Holder class built on the first getLayoutId call. It reverses getDataBinder's tag check:
     * each accepted tag string maps back to its R.layout id.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);
        static {
            sKeys.put("layout/tool_fragment_bmi_analysis_0", R.layout.tool_fragment_bmi_analysis);
            sKeys.put("layout/tool_fragment_main_0", R.layout.tool_fragment_main);
            sKeys.put("layout/tool_fragment_music_list_0", R.layout.tool_fragment_music_list);
            sKeys.put("layout/tool_fragment_music_play_0", R.layout.tool_fragment_music_play);
            sKeys.put("layout/tool_include_main_0", R.layout.tool_include_main);
            sKeys.put("layout/tool_select_music_keep_time_0", R.layout.tool_select_music_keep_time);
        }
    }
}
