/*
 * Binds the challenge home layout and keeps a dirty mask so that the lives text is redrawn
 * whenever homeResource changes. invalidateAll sets every bit and setHomeResource sets bit 1; both
 * then request a rebind. executeBindings clears the mask and rewrites tvLives from the current
 * resource, and hasPendingBindings reports whether any bit is set. Every read and write of the
 * mask happens under the binding's own lock, so a setter and a rebind pass never interleave their
 * updates to it.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerWinHomeFragment;
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean;
import com.garrilix.common.network.Resource;
import com.garrilix.common.widget.PullRefreshLayout;

public class FramentAnswerWinHomeBindingImpl extends FramentAnswerWinHomeBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root needs no entry because it always takes slot 0; these fourteen ids fill slots 1
        // to 14 and must match the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flStatusBar, 1);
        sViewsWithIds.put(R.id.includeTitle, 2);
        sViewsWithIds.put(R.id.stvRule, 3);
        sViewsWithIds.put(R.id.sclMusicSwitch, 4);
        sViewsWithIds.put(R.id.ivMusic, 5);
        sViewsWithIds.put(R.id.vfRollingInfo, 6);
        sViewsWithIds.put(R.id.tvPassTip, 7);
        sViewsWithIds.put(R.id.tvPassDesc, 8);
        sViewsWithIds.put(R.id.tpbPassProgressbar, 9);
        sViewsWithIds.put(R.id.tvLives, 10);
        sViewsWithIds.put(R.id.clGoAnswer, 11);
        sViewsWithIds.put(R.id.ivShake, 12);
        sViewsWithIds.put(R.id.rvPassWithdraw, 13);
        sViewsWithIds.put(R.id.stvScrollTip, 14);
    }

    /**
     * Starts at -1, with every bit set, so the first pass counts as pending before any variable is
     * set.
     */
    private long mDirtyFlags = -1;

    public FramentAnswerWinHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus fourteen views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private FramentAnswerWinHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root cast to PullRefreshLayout, so the layout's top element must be
        // that widget.
        super(bindingComponent, root, 0, (PullRefreshLayout) bindings[0], (FrameLayout) bindings[1], (View) bindings[2], (View) bindings[3],
                (View) bindings[4], (ImageView) bindings[5], (ViewFlipper) bindings[6], (TextView) bindings[7], (TextView) bindings[8],
                (ProgressBar) bindings[9], (TextView) bindings[10], (View) bindings[11], (ImageView) bindings[12],
                (RecyclerView) bindings[13], (View) bindings[14]);
        // Clears the root's plain tag before setRootTag stores this binding under its own key.
        this.srlRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks everything dirty so that the next pass redraws tvLives whatever its state.
            mDirtyFlags = -1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // setHomeResource.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every id; the typed setters are the only way in.
        return false;
    }

    @Override
    public void setClick(@Nullable AnswerWinHomeFragment click) {
        // Stored only: no flag is raised and no rebind is requested.
        this.mClick = click;
    }

    @Override
    public void setHomeResource(@Nullable Resource<AnswerWinHomeBean> homeResource) {
        this.mHomeResource = homeResource;
        synchronized (this) {
            // Bit 1 marks homeResource as changed; executeBindings recomputes the text no matter
            // which bit is set.
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is cleared before the fields are read, so a setter that runs during this
            // pass raises a flag again and gets a fresh rebind.
            mDirtyFlags = 0;
        }
        // Each step is null-guarded: no resource, no data, no live part or a null count all give
        // an empty text; a count of 3 shows the label followed by 3.
        AnswerWinHomeBean home = mHomeResource != null ? mHomeResource.getData() : null;
        Integer lives = home != null && home.getLive() != null ? home.getLive().getLives() : null;
        tvLives.setText(lives != null ? "剩余能量：" + lives : "");
    }
}
