/*
 * Holds nine views of the red-envelope-rain sign page: money and confirm texts, a close icon, an
 * avatar and its group, a result group with a remaining-money text and result avatar, and an ad
 * container. The constructor finds each one by id below the root, and no data is bound.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * The binding of fragment_red_envelop_rain_sign.
 */
public abstract class FragmentRedEnvelopRainSignBinding extends ViewDataBinding {
    @NonNull
    public final TextView moneyTv;

    @NonNull
    public final TextView ensureTv;

    @NonNull
    public final View closeIv;

    @NonNull
    public final android.widget.ImageView avatarIv;

    @NonNull
    public final View avatarGroup;

    @NonNull
    public final View resultGroup;

    @NonNull
    public final TextView remainMoneyTv;

    @NonNull
    public final android.widget.ImageView resultAvatarIv;

    @NonNull
    public final android.widget.FrameLayout adContainer;

    protected FragmentRedEnvelopRainSignBinding(Object bindingComponent, View root) {
        // Passing 0 local fields means nothing is observed, so the subclass's onFieldChange has no
        // slots to react to.
        super(bindingComponent, root, 0);
        this.moneyTv = root.findViewById(R.id.moneyTv);
        this.ensureTv = root.findViewById(R.id.ensureTv);
        this.closeIv = root.findViewById(R.id.closeIv);
        this.avatarIv = root.findViewById(R.id.avatarIv);
        this.avatarGroup = root.findViewById(R.id.avatarGroup);
        this.resultGroup = root.findViewById(R.id.resultGroup);
        this.remainMoneyTv = root.findViewById(R.id.remainMoneyTv);
        this.resultAvatarIv = root.findViewById(R.id.resultAvatarIv);
        this.adContainer = root.findViewById(R.id.adContainer);
    }
}
