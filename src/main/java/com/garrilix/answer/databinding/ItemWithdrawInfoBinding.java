/*
 * Holds the single text view of a marquee row and the bindable entry it shows, which is set
 * through setMarqueeInfo. The static inflate builds the row from item_withdraw_info with no parent
 * and without attaching it, so the caller must add the returned root to a container itself.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.common.bean.xyjb.WithdrawInfoBean;

/**
 * The binding of item_withdraw_info: one recent withdrawal of the marquee.
 */
public abstract class ItemWithdrawInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvMarquee;

    /**
     * Read by the subclass's executeBindings to build the row text; null gives an empty row.
     */
    @Bindable
    protected WithdrawInfoBean.Lb_list mMarqueeInfo;

    protected ItemWithdrawInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvMarquee) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMarquee = tvMarquee;
    }

    @Nullable
    public WithdrawInfoBean.Lb_list getMarqueeInfo() {
        return mMarqueeInfo;
    }

    public abstract void setMarqueeInfo(@Nullable WithdrawInfoBean.Lb_list marqueeInfo);

    @NonNull
    public static ItemWithdrawInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout params from the XML are not applied until the view
        // is added to a container.
        return DataBindingUtil.inflate(inflater, R.layout.item_withdraw_info, null, false);
    }
}
