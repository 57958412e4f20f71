/*
 * Connects one screen layout of 57 views to typed view references, with no variables and no
 * observed fields. The static table maps view ids to slot numbers, and mapBindings fills an array
 * of that size from the root view. The private constructor then passes each slot, cast to its view
 * type, up to the superclass. A single dirty bit records that a rebind is pending: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 * Nothing is written to any view during a rebind, so the class's only job is finding the views
 * once.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.walk.R;

public class NewHomeMainStepTopLayoutBindingImpl extends NewHomeMainStepTopLayoutBinding  {

    /**
     * Stays null because this layout pulls in no other layouts with their own bindings, so
     * mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Holds pending-rebind bits and is read and written only inside synchronized(this). The
     * constructor's call to invalidateAll replaces the starting value of -1 with 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so these ids fill slots 1 to 56. For example,
        // R.id.stepCountTv maps to slot 2, and that slot is later cast to the TextView passed as
        // bindings[2].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.step_lay, 1);
        sViewsWithIds.put(R.id.stepCountTv, 2);
        sViewsWithIds.put(R.id.leftGuideLine, 3);
        sViewsWithIds.put(R.id.rightGuideLine, 4);
        sViewsWithIds.put(R.id.ta_ad, 5);
        sViewsWithIds.put(R.id.btn_base_line, 6);
        sViewsWithIds.put(R.id.rewardStepBtn, 7);
        sViewsWithIds.put(R.id.rewardStepBtnDisable, 8);
        sViewsWithIds.put(R.id.stepClickView, 9);
        sViewsWithIds.put(R.id.chb_img, 10);
        sViewsWithIds.put(R.id.qd_img, 11);
        sViewsWithIds.put(R.id.charge_img, 12);
        sViewsWithIds.put(R.id.top_bar_lay, 13);
        sViewsWithIds.put(R.id.withdraw_lay, 14);
        sViewsWithIds.put(R.id.userGoldTv, 15);
        sViewsWithIds.put(R.id.withdrawTv, 16);
        sViewsWithIds.put(R.id.money_withdraw_lay, 17);
        sViewsWithIds.put(R.id.guide_4_position, 18);
        sViewsWithIds.put(R.id.money_withdraw_icon, 19);
        sViewsWithIds.put(R.id.userMoneyTv, 20);
        sViewsWithIds.put(R.id.withdrawMoneyTv, 21);
        sViewsWithIds.put(R.id.uidTv, 22);
        sViewsWithIds.put(R.id.helpTv, 23);
        sViewsWithIds.put(R.id.cl_main, 24);
        sViewsWithIds.put(R.id.vf_app_flow, 25);
        sViewsWithIds.put(R.id.task_lay_left_top, 26);
        sViewsWithIds.put(R.id.task_gold_left_top, 27);
        sViewsWithIds.put(R.id.task_gold_left_top_desc, 28);
        sViewsWithIds.put(R.id.task_gold_left_top_tag, 29);
        sViewsWithIds.put(R.id.task_name_left_top, 30);
        sViewsWithIds.put(R.id.task_lay_left_bottom, 31);
        sViewsWithIds.put(R.id.task_gold_left_bottom, 32);
        sViewsWithIds.put(R.id.task_gold_left_bottom_desc, 33);
        sViewsWithIds.put(R.id.task_gold_left_bottom_tag, 34);
        sViewsWithIds.put(R.id.task_name_left_bottom, 35);
        sViewsWithIds.put(R.id.v_line_one, 36);
        sViewsWithIds.put(R.id.scl_bg_music, 37);
        sViewsWithIds.put(R.id.siv_bg_music, 38);
        sViewsWithIds.put(R.id.task_lay_right_top, 39);
        sViewsWithIds.put(R.id.task_gold_right_top, 40);
        sViewsWithIds.put(R.id.task_gold_right_top_desc, 41);
        sViewsWithIds.put(R.id.task_gold_right_top_tag, 42);
        sViewsWithIds.put(R.id.task_name_right_top, 43);
        sViewsWithIds.put(R.id.task_lay_right_bottom, 44);
        sViewsWithIds.put(R.id.task_gold_right_bottom, 45);
        sViewsWithIds.put(R.id.task_gold_right_bottom_desc, 46);
        sViewsWithIds.put(R.id.task_gold_right_bottom_tag, 47);
        sViewsWithIds.put(R.id.task_name_right_bottom, 48);
        sViewsWithIds.put(R.id.guide_left_top_lay, 49);
        sViewsWithIds.put(R.id.guide_left_top_position, 50);
        sViewsWithIds.put(R.id.guide_left_bottom_lay, 51);
        sViewsWithIds.put(R.id.guide_left_bottom_position, 52);
        sViewsWithIds.put(R.id.guide_right_top_lay, 53);
        sViewsWithIds.put(R.id.guide_right_top_position, 54);
        sViewsWithIds.put(R.id.guide_right_bottom_lay, 55);
        sViewsWithIds.put(R.id.guide_right_bottom_position, 56);
    }


    public NewHomeMainStepTopLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 57 is the highest slot, 56, plus one for slot 0. A view added to the
        // table at slot 57 would need this count raised, or its slot would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the type of the view actually found in that slot, or the cast throws
     * ClassCastException. The argument order must follow the superclass constructor's parameters.
     */
    private NewHomeMainStepTopLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange below has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.view.View) bindings[18]
            , (android.widget.FrameLayout) bindings[51]
            , (android.view.View) bindings[52]
            , (android.widget.FrameLayout) bindings[49]
            , (android.view.View) bindings[50]
            , (android.widget.FrameLayout) bindings[55]
            , (android.view.View) bindings[56]
            , (android.widget.FrameLayout) bindings[53]
            , (android.view.View) bindings[54]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[19]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[37]
            , (com.hjq.shape.view.ShapeImageView) bindings[38]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.garrilix.common.widget.TuiAAdView) bindings[5]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (com.hjq.shape.view.ShapeTextView) bindings[35]
            , (com.hjq.shape.view.ShapeTextView) bindings[30]
            , (com.hjq.shape.view.ShapeTextView) bindings[48]
            , (com.hjq.shape.view.ShapeTextView) bindings[43]
            , (com.garrilix.common.widget.StatusBarHeightView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (com.garrilix.walk.widget.GoldFlipTextView) bindings[15]
            , (com.garrilix.walk.widget.GoldFlipTextView) bindings[20]
            , (android.view.View) bindings[36]
            , (android.widget.ViewFlipper) bindings[25]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[14]
            , (com.hjq.shape.view.ShapeTextView) bindings[21]
            , (com.hjq.shape.view.ShapeTextView) bindings[16]
            );
        // mapBindings has already used the views' tags to place them in slots. The tag on
        // rootLayout is then cleared, and setRootTag ties the root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the first binding pass, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, because there are no variables that would
                // need bits of their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that executeBindings uses to clear it, so the
        // answer never sees a half-done update.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns true, even for an id it does not know, and stores nothing, because the layout
     * declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always returns false, so no change from an observed object ever schedules a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }


}
