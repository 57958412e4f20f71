/*
 * Turns an inflated layout into its generated binding object for the data binding runtime. Each
 * layout resource id is first mapped to a small local constant through layoutIds. That constant
 * picks the binding class, once the root view's tag has been checked against the tag expected for
 * that layout. The single-view getDataBinder covers 27 layouts, and the View[] form covers
 * withdraw_bottom_layout alone. getLayoutId and convertBrIdToString run the reverse lookups, from
 * tag to layout id and from BR id to name, and collectDependencies hands the runtime one more
 * mapper to consult.
 */
package com.garrilix.walk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.databinding.FragmentNewUserBindingImpl;
import com.garrilix.walk.databinding.FragmentWithdrawBindingImpl;
import com.garrilix.walk.databinding.ItemWithdrawTaskNewBindingImpl;
import com.garrilix.walk.databinding.WithdrawBottomTaskBindingImpl;
import com.garrilix.walk.databinding.WithdrawMoneyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data binding runtime consults this mapper whenever one of the listed layouts is inflated or
 * bound, for instance through DataBindingUtil.inflate in BaseVmDbDialogFragment.onCreateView. It
 * takes the returned object as the layout's ViewDataBinding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local layout constants run from 1 to 28 with no gaps and no repeats. They must stay
     * above zero, because layoutIds answers 0 for a layout it does not hold and getDataBinder
     * reads 0 as not listed. A new layout needs a new constant, a put in layoutIds, a tag entry in
     * InnerLayoutIdLookup and a case in one of the getDataBinder methods.
     */
    private static final int LAYOUT_FRAGMENTNEWUSER = 1;
    private static final int LAYOUT_FRAGMENTWITHDRAW = 2;
    private static final int LAYOUT_ITEMWITHDRAWTASKNEW = 3;
    private static final int LAYOUT_WITHDRAWBOTTOMTASK = 4;
    private static final int LAYOUT_WITHDRAWMONEY = 5;
    private static final int LAYOUT_DIALOGWITHDRAW = 6;
    private static final int LAYOUT_DIALOGWITHDRAWBINDPAY = 7;
    private static final int LAYOUT_DIALOGWITHDRAWTIP = 8;
    private static final int LAYOUT_DIALOGWITHDRAWEXTRA = 9;
    private static final int LAYOUT_DIALOGWITHDRAWSELECTPAYTYPE = 10;
    private static final int LAYOUT_FRAGMENTMUSICLIST = 11;
    private static final int LAYOUT_FRAGMENTMUSICPLAY = 12;
    private static final int LAYOUT_VIEWSELECTMUSICKEEPTIME = 13;
    private static final int LAYOUT_TITLEBARTRANSPARENTBLACK = 14;
    private static final int LAYOUT_FRAGMENTSLEEPRECORD = 15;
    private static final int LAYOUT_FRAGMENTSLEEPRECORDREADY = 16;
    private static final int LAYOUT_FRAGMENTSLEEPRECORDING = 17;
    private static final int LAYOUT_FRAGMENTSLEEPRECORDRESULT = 18;
    private static final int LAYOUT_FRAGMENTREDENVELOPRAIN = 19;
    private static final int LAYOUT_FRAGMENTREDENVELOPRAINSIGN = 20;
    private static final int LAYOUT_DIALOGREDACTIVITYFINISH = 21;
    private static final int LAYOUT_DIALOGREDCOUNTCONSUMEFINISH = 22;
    private static final int LAYOUT_DIALOGREDADRESULT = 23;
    private static final int LAYOUT_NEWHOMEMAINSTEPTOPLAYOUT = 24;
    private static final int LAYOUT_DIALOGWITHDRAWSELECTPAYTYPECOMMON = 25;
    private static final int LAYOUT_DIALOGWITHDRAWSUCCESSNEW = 26;
    private static final int LAYOUT_DIALOGWITHDRAWVERIFY = 27;
    /**
     * The only constant without a case in the single-view switch; its layout is bound through the
     * View[] overload.
     */
    private static final int LAYOUT_WITHDRAWBOTTOMLAYOUT = 28;
    /**
     * Keyed by R.layout resource id and valued by the local constant above; filled once when the
     * class loads and only read afterwards.
     */
    private static final SparseIntArray layoutIds;

    static {
        // The capacity is only a starting size; the array grows to take all 28 puts.
        layoutIds = new SparseIntArray(15);
        // Example: layoutIds.get(R.layout.fragment_withdraw) yields 2, which the switch below
        // sends to FragmentWithdrawBindingImpl.
        layoutIds.put(R.layout.fragment_new_user, LAYOUT_FRAGMENTNEWUSER);
        layoutIds.put(R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
        layoutIds.put(R.layout.item_withdraw_task_new, LAYOUT_ITEMWITHDRAWTASKNEW);
        layoutIds.put(R.layout.withdraw_bottom_task, LAYOUT_WITHDRAWBOTTOMTASK);
        layoutIds.put(R.layout.withdraw_money, LAYOUT_WITHDRAWMONEY);
        layoutIds.put(R.layout.dialog_withdraw, LAYOUT_DIALOGWITHDRAW);
        layoutIds.put(R.layout.dialog_withdraw_bind_pay, LAYOUT_DIALOGWITHDRAWBINDPAY);
        layoutIds.put(R.layout.dialog_withdraw_tip, LAYOUT_DIALOGWITHDRAWTIP);
        layoutIds.put(R.layout.dialog_withdraw_extra, LAYOUT_DIALOGWITHDRAWEXTRA);
        layoutIds.put(R.layout.dialog_withdraw_select_pay_type, LAYOUT_DIALOGWITHDRAWSELECTPAYTYPE);
        layoutIds.put(R.layout.fragment_music_list, LAYOUT_FRAGMENTMUSICLIST);
        layoutIds.put(R.layout.fragment_music_play, LAYOUT_FRAGMENTMUSICPLAY);
        layoutIds.put(R.layout.view_select_music_keep_time, LAYOUT_VIEWSELECTMUSICKEEPTIME);
        layoutIds.put(R.layout.title_bar_transparent_black, LAYOUT_TITLEBARTRANSPARENTBLACK);
        layoutIds.put(R.layout.fragment_sleep_record, LAYOUT_FRAGMENTSLEEPRECORD);
        layoutIds.put(R.layout.fragment_sleep_record_ready, LAYOUT_FRAGMENTSLEEPRECORDREADY);
        layoutIds.put(R.layout.fragment_sleep_recording, LAYOUT_FRAGMENTSLEEPRECORDING);
        layoutIds.put(R.layout.fragment_sleep_record_result, LAYOUT_FRAGMENTSLEEPRECORDRESULT);
        layoutIds.put(R.layout.fragment_red_envelop_rain, LAYOUT_FRAGMENTREDENVELOPRAIN);
        layoutIds.put(R.layout.fragment_red_envelop_rain_sign, LAYOUT_FRAGMENTREDENVELOPRAINSIGN);
        layoutIds.put(R.layout.dialog_red_activity_finish, LAYOUT_DIALOGREDACTIVITYFINISH);
        layoutIds.put(R.layout.dialog_red_count_consume_finish, LAYOUT_DIALOGREDCOUNTCONSUMEFINISH);
        layoutIds.put(R.layout.dialog_red_ad_result, LAYOUT_DIALOGREDADRESULT);
        layoutIds.put(R.layout.new_home_main_step_top_layout, LAYOUT_NEWHOMEMAINSTEPTOPLAYOUT);
        layoutIds.put(R.layout.dialog_withdraw_select_pay_type_common, LAYOUT_DIALOGWITHDRAWSELECTPAYTYPECOMMON);
        layoutIds.put(R.layout.dialog_withdraw_success_new, LAYOUT_DIALOGWITHDRAWSUCCESSNEW);
        layoutIds.put(R.layout.dialog_withdraw_verify, LAYOUT_DIALOGWITHDRAWVERIFY);
        layoutIds.put(R.layout.withdraw_bottom_layout, LAYOUT_WITHDRAWBOTTOMLAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // A layout id absent from layoutIds gives 0, so an unknown layout falls past the if
        // straight to the final null.
        int id = layoutIds.get(layoutId);
        if (id > 0) {
            // The tag is read only after the layout is known to be listed, so views of other
            // layouts never need one.
            Object tag = view.getTag();
            // A listed layout whose root carries no tag fails here with a RuntimeException before
            // any case is tried. This holds for withdraw_bottom_layout too, even though the switch
            // has no case for it.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag, the layout name written as layout/<name>_0, and
            // builds that layout's binding on the given view. Any other tag for the same layout
            // throws IllegalArgumentException naming the layout and the tag received. The cases
            // are not in constant order, so search by layout name, not by position.
            switch (id) {
                // Example: a view tagged layout/fragment_red_envelop_rain_0 under
                // R.layout.fragment_red_envelop_rain returns a new
                // FragmentRedEnvelopRainBindingImpl. The same view tagged
                // layout/fragment_red_envelop_rain_sign_0 throws, because the tag must belong to
                // this case's layout.
                case LAYOUT_FRAGMENTREDENVELOPRAIN: {
                    if ("layout/fragment_red_envelop_rain_0".equals(tag)) {
                        return new com.garrilix.walk.databinding.FragmentRedEnvelopRainBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_red_envelop_rain is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTREDENVELOPRAINSIGN: {
                    if ("layout/fragment_red_envelop_rain_sign_0".equals(tag)) {
                        return new com.garrilix.walk.databinding.FragmentRedEnvelopRainSignBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_red_envelop_rain_sign is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGREDACTIVITYFINISH: {
                    if ("layout/dialog_red_activity_finish_0".equals(tag)) {
                        return new com.garrilix.walk.databinding.DialogRedActivityFinishBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_red_activity_finish is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGREDCOUNTCONSUMEFINISH: {
                    if ("layout/dialog_red_count_consume_finish_0".equals(tag)) {
                        return new com.garrilix.walk.databinding.DialogRedCountConsumeFinishBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_red_count_consume_finish is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGREDADRESULT: {
                    if ("layout/dialog_red_ad_result_0".equals(tag)) {
                        return new com.garrilix.walk.databinding.DialogRedAdResultBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_red_ad_result is invalid. Received: " + tag);
                }
                case LAYOUT_NEWHOMEMAINSTEPTOPLAYOUT: {
                    if ("layout/new_home_main_step_top_layout_0".equals(tag)) {
                        return new com.garrilix.walk.databinding.NewHomeMainStepTopLayoutBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for new_home_main_step_top_layout is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGWITHDRAW: {
                    if ("layout/dialog_withdraw_0".equals(tag)) {
                        return new com.garrilix.walk.databinding.DialogWithdrawBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_withdraw is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGWITHDRAWBINDPAY: {
                    if ("layout/dialog_withdraw_bind_pay_0".equals(tag)) {
                        // This binding comes from a package other than com.garrilix.walk. So do
                        // the bindings built for dialog_withdraw_tip, dialog_withdraw_extra,
                        // dialog_withdraw_select_pay_type, title_bar_transparent_black,
                        // dialog_withdraw_select_pay_type_common and dialog_withdraw_success_new.
                        // Only the five classes imported above are written without a package.
                        return new com.common.withdraw.databinding.DialogWithdrawBindPayBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_withdraw_bind_pay is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGWITHDRAWTIP: {
                    if ("layout/dialog_withdraw_tip_0".equals(tag)) {
                        return new com.common.withdraw.databinding.DialogWithdrawTipBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_withdraw_tip is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGWITHDRAWEXTRA: {
                    if ("layout/dialog_withdraw_extra_0".equals(tag)) {
                        return new com.garrilix.answer.databinding.DialogWithdrawExtraBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_withdraw_extra is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGWITHDRAWSELECTPAYTYPE: {
                    if ("layout/dialog_withdraw_select_pay_type_0".equals(tag)) {
                        return new com.garrilix.answer.databinding.DialogWithdrawSelectPayTypeBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_withdraw_select_pay_type is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTNEWUSER: {
                    if ("layout/fragment_new_user_0".equals(tag)) {
                        return new FragmentNewUserBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_user is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTWITHDRAW: {
                    if ("layout/fragment_withdraw_0".equals(tag)) {
                        return new FragmentWithdrawBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMWITHDRAWTASKNEW: {
                    if ("layout/item_withdraw_task_new_0".equals(tag)) {
                        return new ItemWithdrawTaskNewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_withdraw_task_new is invalid. Received: " + tag);
                }
                case LAYOUT_WITHDRAWBOTTOMTASK: {
                    if ("layout/withdraw_bottom_task_0".equals(tag)) {
                        return new WithdrawBottomTaskBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for withdraw_bottom_task is invalid. Received: " + tag);
                }
                case LAYOUT_WITHDRAWMONEY: {
                    if ("layout/withdraw_money_0".equals(tag)) {
                        return new WithdrawMoneyBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for withdraw_money is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMUSICLIST: {
                    if ("layout/fragment_music_list_0".equals(tag)) {
                        return new com.garrilix.walk.databinding.FragmentMusicListBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_music_list is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTMUSICPLAY: {
                    if ("layout/fragment_music_play_0".equals(tag)) {
                        return new com.garrilix.walk.databinding.FragmentMusicPlayBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_music_play is invalid. Received: " + tag);
                }
                case LAYOUT_VIEWSELECTMUSICKEEPTIME: {
                    if ("layout/view_select_music_keep_time_0".equals(tag)) {
                        return new com.garrilix.walk.databinding.ViewSelectMusicKeepTimeBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_select_music_keep_time is invalid. Received: " + tag);
                }
                case LAYOUT_TITLEBARTRANSPARENTBLACK: {
                    if ("layout/title_bar_transparent_black_0".equals(tag)) {
                        // This case and the four sleep record cases build a class named ...Binding
                        // rather than ...BindingImpl; the constructor takes the same two arguments
                        // either way.
                        return new com.example.library_mvvm.databinding.TitleBarTransparentBlackBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for title_bar_transparent_black is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSLEEPRECORD: {
                    if ("layout/fragment_sleep_record_0".equals(tag)) {
                        return new com.garrilix.walk.databinding.FragmentSleepRecordBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sleep_record is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSLEEPRECORDREADY: {
                    if ("layout/fragment_sleep_record_ready_0".equals(tag)) {
                        return new com.garrilix.walk.databinding.FragmentSleepRecordReadyBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sleep_record_ready is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSLEEPRECORDING: {
                    if ("layout/fragment_sleep_recording_0".equals(tag)) {
                        return new com.garrilix.walk.databinding.FragmentSleepRecordingBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sleep_recording is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTSLEEPRECORDRESULT: {
                    if ("layout/fragment_sleep_record_result_0".equals(tag)) {
                        return new com.garrilix.walk.databinding.FragmentSleepRecordResultBinding(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sleep_record_result is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGWITHDRAWSELECTPAYTYPECOMMON: {
                    if ("layout/dialog_withdraw_select_pay_type_common_0".equals(tag)) {
                        return new com.common.withdraw.databinding.DialogWithdrawSelectPayTypeCommonBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_withdraw_select_pay_type_common is invalid. Received: " + tag);
                }
                case LAYOUT_DIALOGWITHDRAWSUCCESSNEW: {
                    if ("layout/dialog_withdraw_success_new_0".equals(tag)) {
                        return new com.common.withdraw.databinding.DialogWithdrawSuccessNewBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_withdraw_success_new is invalid. Received: " + tag);
                }
                // The last case. withdraw_bottom_layout (28) follows it in layoutIds but has no
                // case of its own.
                case LAYOUT_DIALOGWITHDRAWVERIFY: {
                    if ("layout/dialog_withdraw_verify_0".equals(tag)) {
                        return new com.garrilix.walk.databinding.DialogWithdrawVerifyBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_withdraw_verify is invalid. Received: " + tag);
                }
            }
        }
        // Reached for an unknown layout, and for withdraw_bottom_layout, which matches no case; a
        // caller asking for that layout with one view gets null here.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // A null or empty array has no first view to read a tag from, so it yields null before any
        // lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        // An unknown layout id gives 0 from layoutIds and so never equals 28.
        if (layoutIds.get(layoutId) == LAYOUT_WITHDRAWBOTTOMLAYOUT) {
            // Only the first view's tag is checked, and the remaining views go to the binding
            // unchecked. A null tag here fails the equals and ends in the IllegalArgumentException
            // below, not the RuntimeException of the single-view form.
            Object tag = views[0].getTag();
            if ("layout/withdraw_bottom_layout_0".equals(tag)) {
                return new com.garrilix.walk.databinding.WithdrawBottomLayoutBindingImpl(dataBindingComponent, views);
            }
            throw new IllegalArgumentException("The tag for withdraw_bottom_layout is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing happens only after the null check, since unboxing a missing key would throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for exactly the one dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * Filled once at class load with all seven BR ids; the capacity is only a starting size
         * and grows to fit.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(5);

        static {
            // The keys are the BR constants themselves, so renumbering an id in BR needs no change
            // here, while a new BR field needs its own put.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.click, "click");
            sKeys.put(BR.clickHandler, "clickHandler");
            sKeys.put(BR.clickProxy, "clickProxy");
            sKeys.put(BR.handler, "handler");
            sKeys.put(BR.viewModel, "viewModel");
            sKeys.put(BR.taskItem, "taskItem");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Keyed by the tag string on each listed layout's root and valued by its R.layout id; it
         * holds one entry per layout, 28 in all, matching layoutIds.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            // These strings must equal the literals compared in the getDataBinder cases, or
            // getLayoutId and getDataBinder would disagree about which tag belongs to which
            // layout.
            sKeys.put("layout/fragment_new_user_0", R.layout.fragment_new_user);
            sKeys.put("layout/fragment_withdraw_0", R.layout.fragment_withdraw);
            sKeys.put("layout/item_withdraw_task_new_0", R.layout.item_withdraw_task_new);
            sKeys.put("layout/withdraw_bottom_task_0", R.layout.withdraw_bottom_task);
            sKeys.put("layout/withdraw_money_0", R.layout.withdraw_money);
            sKeys.put("layout/dialog_withdraw_0", R.layout.dialog_withdraw);
            sKeys.put("layout/dialog_withdraw_bind_pay_0", R.layout.dialog_withdraw_bind_pay);
            sKeys.put("layout/dialog_withdraw_tip_0", R.layout.dialog_withdraw_tip);
            sKeys.put("layout/dialog_withdraw_extra_0", R.layout.dialog_withdraw_extra);
            sKeys.put("layout/dialog_withdraw_select_pay_type_0", R.layout.dialog_withdraw_select_pay_type);
            sKeys.put("layout/fragment_music_list_0", R.layout.fragment_music_list);
            sKeys.put("layout/fragment_music_play_0", R.layout.fragment_music_play);
            sKeys.put("layout/view_select_music_keep_time_0", R.layout.view_select_music_keep_time);
            sKeys.put("layout/title_bar_transparent_black_0", R.layout.title_bar_transparent_black);
            sKeys.put("layout/fragment_sleep_record_0", R.layout.fragment_sleep_record);
            sKeys.put("layout/fragment_sleep_record_ready_0", R.layout.fragment_sleep_record_ready);
            sKeys.put("layout/fragment_sleep_recording_0", R.layout.fragment_sleep_recording);
            sKeys.put("layout/fragment_sleep_record_result_0", R.layout.fragment_sleep_record_result);
            sKeys.put("layout/fragment_red_envelop_rain_0", R.layout.fragment_red_envelop_rain);
            sKeys.put("layout/fragment_red_envelop_rain_sign_0", R.layout.fragment_red_envelop_rain_sign);
            sKeys.put("layout/dialog_red_activity_finish_0", R.layout.dialog_red_activity_finish);
            sKeys.put("layout/dialog_red_count_consume_finish_0", R.layout.dialog_red_count_consume_finish);
            sKeys.put("layout/dialog_red_ad_result_0", R.layout.dialog_red_ad_result);
            sKeys.put("layout/new_home_main_step_top_layout_0", R.layout.new_home_main_step_top_layout);
            sKeys.put("layout/dialog_withdraw_select_pay_type_common_0", R.layout.dialog_withdraw_select_pay_type_common);
            sKeys.put("layout/dialog_withdraw_success_new_0", R.layout.dialog_withdraw_success_new);
            sKeys.put("layout/dialog_withdraw_verify_0", R.layout.dialog_withdraw_verify);
            // withdraw_bottom_layout's tag is looked up here like any other, even though its
            // binding comes only from the View[] overload.
            sKeys.put("layout/withdraw_bottom_layout_0", R.layout.withdraw_bottom_layout);
        }
    }
}
