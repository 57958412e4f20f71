/*
 * Turns an inflated layout of the answer module into its binding class, and turns a layout tag
 * back into its layout id. getDataBinder needs both the requested layout id and the view's tag to
 * match one of six layouts; any other input gives null. The View[] overload and
 * convertBrIdToString also give null. The app's top-level mapper adds this one alongside two other
 * modules' mappers.
 */
package com.garrilix.answer;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.databinding.DialogAnswerRedPacketBindingImpl;
import com.garrilix.answer.databinding.DialogGameTaskBindingImpl;
import com.garrilix.answer.databinding.DialogWithdrawAccountBindingImpl;
import com.garrilix.answer.databinding.FragmentUserWalletBindingImpl;
import com.garrilix.answer.databinding.FramentAnswerWinHomeBindingImpl;
import com.garrilix.answer.databinding.ItemWithdrawInfoBindingImpl;

import java.util.Collections;
import java.util.List;

/**
 * The answer module's data binding mapper: its layouts, each by its root's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // The tag is read once and compared with equals, so a view with no tag matches nothing.
        Object tag = view.getTag();
        // Example: layoutId R.layout.dialog_game_task with tag "layout/dialog_game_task_0" gives a
        // DialogGameTaskBindingImpl. The same id with any other tag falls through to null.
        if (layoutId == R.layout.frament_answer_win_home && "layout/frament_answer_win_home_0".equals(tag)) {
            return new FramentAnswerWinHomeBindingImpl(dataBindingComponent, view);
        }
        if (layoutId == R.layout.item_withdraw_info && "layout/item_withdraw_info_0".equals(tag)) {
            return new ItemWithdrawInfoBindingImpl(dataBindingComponent, view);
        }
        if (layoutId == R.layout.dialog_game_task && "layout/dialog_game_task_0".equals(tag)) {
            return new DialogGameTaskBindingImpl(dataBindingComponent, view);
        }
        if (layoutId == R.layout.fragment_user_wallet && "layout/fragment_user_wallet_0".equals(tag)) {
            return new FragmentUserWalletBindingImpl(dataBindingComponent, view);
        }
        if (layoutId == R.layout.dialog_withdraw_account && "layout/dialog_withdraw_account_0".equals(tag)) {
            return new DialogWithdrawAccountBindingImpl(dataBindingComponent, view);
        }
        if (layoutId == R.layout.dialog_answer_red_packet && "layout/dialog_answer_red_packet_0".equals(tag)) {
            return new DialogAnswerRedPacketBindingImpl(dataBindingComponent, view);
        }
        // Null tells the caller that this mapper has no binding for this layout and tag.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // No layout is handled for an array of root views, so this always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverses the tags above: for example, "layout/fragment_user_wallet_0" gives
        // R.layout.fragment_user_wallet, and a null or unknown tag gives 0.
        if ("layout/frament_answer_win_home_0".equals(tag)) return R.layout.frament_answer_win_home;
        if ("layout/item_withdraw_info_0".equals(tag)) return R.layout.item_withdraw_info;
        if ("layout/dialog_game_task_0".equals(tag)) return R.layout.dialog_game_task;
        if ("layout/fragment_user_wallet_0".equals(tag)) return R.layout.fragment_user_wallet;
        if ("layout/dialog_withdraw_account_0".equals(tag)) return R.layout.dialog_withdraw_account;
        if ("layout/dialog_answer_red_packet_0".equals(tag)) return R.layout.dialog_answer_red_packet;
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The empty list means this mapper brings in no further mappers.
        return Collections.emptyList();
    }
}
