/*
 * Holds the red-envelope-rain page's seventeen views, each found once by id under the root at
 * construction, plus the click proxy that the subclass wires to them. This base class only stores
 * and returns the proxy; the subclass's setClick sets it and attaches listeners to six of these
 * views.
 */
package com.garrilix.walk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.jxjb.redenveloprain.fragment.RedEnvelopRainFragment;
import com.garrilix.walk.R;

/**
 * The binding of fragment_red_envelop_rain.
 */
public abstract class FragmentRedEnvelopRainBinding extends ViewDataBinding {
    @NonNull
    public final View flStatusBar;

    @NonNull
    public final android.widget.ImageView startIv;

    @NonNull
    public final TextView startTv;

    @NonNull
    public final android.widget.ImageView adIv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView guideLottie;

    @NonNull
    public final TextView moneyTv;

    @NonNull
    public final TextView payTypeTv;

    @NonNull
    public final TextView userNameTv;

    @NonNull
    public final TextView goldTv;

    @NonNull
    public final TextView chaTv;

    @NonNull
    public final TextView remainTimesTv;

    @NonNull
    public final TextView expireTv;

    @NonNull
    public final android.widget.ImageView avatarIv;

    @NonNull
    public final View ruleTv;

    @NonNull
    public final View recordTv;

    @NonNull
    public final View withdrawTv;

    protected FragmentRedEnvelopRainBinding(Object bindingComponent, View root) {
        // Zero local fields means the page observes no LiveData or observable fields through this
        // binding.
        super(bindingComponent, root, 0);
        this.flStatusBar = root.findViewById(R.id.flStatusBar);
        this.startIv = root.findViewById(R.id.startIv);
        this.startTv = root.findViewById(R.id.startTv);
        this.adIv = root.findViewById(R.id.adIv);
        this.recycler = root.findViewById(R.id.recycler);
        this.guideLottie = root.findViewById(R.id.guideLottie);
        this.moneyTv = root.findViewById(R.id.moneyTv);
        this.payTypeTv = root.findViewById(R.id.payTypeTv);
        this.userNameTv = root.findViewById(R.id.userNameTv);
        this.goldTv = root.findViewById(R.id.goldTv);
        this.chaTv = root.findViewById(R.id.chaTv);
        this.remainTimesTv = root.findViewById(R.id.remainTimesTv);
        this.expireTv = root.findViewById(R.id.expireTv);
        this.avatarIv = root.findViewById(R.id.avatarIv);
        this.ruleTv = root.findViewById(R.id.ruleTv);
        this.recordTv = root.findViewById(R.id.recordTv);
        this.withdrawTv = root.findViewById(R.id.withdrawTv);
    }

    @Nullable
    protected RedEnvelopRainFragment.ProxyClick mClick;

    @Nullable
    public RedEnvelopRainFragment.ProxyClick getClick() {
        // Returns null until a proxy has been set through setClick.
        return mClick;
    }

    /**
     * This is the only writer of mClick in this code. The implementation also attaches the
     * listeners, so assigning the field directly would leave the views without them.
     */
    public abstract void setClick(@Nullable RedEnvelopRainFragment.ProxyClick click);
}
