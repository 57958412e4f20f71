/*
 * Holds a direct reference to each id-bearing view of the step home's top layout, so screens reach
 * them as fields instead of by lookups. All 57 fields are final and assigned once in the protected
 * constructor, which a subclass calls with the views in parameter order. The static bind attaches
 * a binding to an already inflated root of this layout. No binding variables are declared here, so
 * the class only carries views and the framework state inherited from ViewDataBinding.
 */
package com.garrilix.walk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * The binding of new_home_main_step_top_layout, the step home's top: its views, in the order of
 * their names.
 */
public abstract class NewHomeMainStepTopLayoutBinding extends ViewDataBinding {
    /**
     * Fields typed as plain View give only View methods: this one, guide4Position, the four
     * guide…Position fields, stepClickView and vLineOne. Code needing more must cast, which fails
     * at run time if the layout changes that view's type.
     */
    @NonNull
    public final android.view.View btnBaseLine;

    @NonNull
    public final android.widget.ImageView chargeImg;

    @NonNull
    public final android.widget.ImageView chbImg;

    /**
     * clMain, rootLayout and stepLay are all ConstraintLayout. Children placed in them at run time
     * need ConstraintLayout.LayoutParams.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMain;

    @NonNull
    public final android.view.View guide4Position;

    /**
     * The four guide…Lay fields are FrameLayouts. Each pairs by name with a guide…Position View of
     * the same corner. A FrameLayout can hold children, while the Position fields are plain Views
     * that cannot.
     */
    @NonNull
    public final android.widget.FrameLayout guideLeftBottomLay;

    @NonNull
    public final android.view.View guideLeftBottomPosition;

    @NonNull
    public final android.widget.FrameLayout guideLeftTopLay;

    @NonNull
    public final android.view.View guideLeftTopPosition;

    @NonNull
    public final android.widget.FrameLayout guideRightBottomLay;

    @NonNull
    public final android.view.View guideRightBottomPosition;

    @NonNull
    public final android.widget.FrameLayout guideRightTopLay;

    @NonNull
    public final android.view.View guideRightTopPosition;

    @NonNull
    public final android.widget.LinearLayout helpTv;

    /**
     * A Guideline draws nothing and only anchors constraints. Move it with setGuidelinePercent,
     * setGuidelineBegin or setGuidelineEnd, not with its visibility.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline leftGuideLine;

    /**
     * This field sits out of alphabetical order, between leftGuideLine and moneyWithdrawIcon. The
     * constructor parameter keeps the same slot, so the field list and parameter list must move
     * together.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.widget.ImageView moneyWithdrawIcon;

    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout moneyWithdrawLay;

    @NonNull
    public final android.widget.ImageView qdImg;

    /**
     * A LottieAnimationView plays only when asked, for example through playAnimation.
     * rewardStepBtnDisable is a separate ImageView, not a state of this view, so switching between
     * them means setting both views' visibility.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView rewardStepBtn;

    @NonNull
    public final android.widget.ImageView rewardStepBtnDisable;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline rightGuideLine;

    @NonNull
    public final com.hjq.shape.layout.ShapeConstraintLayout sclBgMusic;

    @NonNull
    public final com.hjq.shape.view.ShapeImageView sivBgMusic;

    @NonNull
    public final android.view.View stepClickView;

    @NonNull
    public final android.widget.TextView stepCountTv;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout stepLay;

    @NonNull
    public final com.garrilix.common.widget.TuiAAdView taAd;

    /**
     * The task fields form four sets named LeftBottom, LeftTop, RightBottom and RightTop. Each set
     * has a gold TextView, a Desc TextView, a Tag ImageView, a taskLay container and a taskName
     * ShapeTextView. Renaming or adding a member in one set leaves the other three unmatched
     * unless they change alike.
     */
    @NonNull
    public final android.widget.TextView taskGoldLeftBottom;

    @NonNull
    public final android.widget.TextView taskGoldLeftBottomDesc;

    @NonNull
    public final android.widget.ImageView taskGoldLeftBottomTag;

    @NonNull
    public final android.widget.TextView taskGoldLeftTop;

    @NonNull
    public final android.widget.TextView taskGoldLeftTopDesc;

    @NonNull
    public final android.widget.ImageView taskGoldLeftTopTag;

    @NonNull
    public final android.widget.TextView taskGoldRightBottom;

    @NonNull
    public final android.widget.TextView taskGoldRightBottomDesc;

    @NonNull
    public final android.widget.ImageView taskGoldRightBottomTag;

    @NonNull
    public final android.widget.TextView taskGoldRightTop;

    @NonNull
    public final android.widget.TextView taskGoldRightTopDesc;

    @NonNull
    public final android.widget.ImageView taskGoldRightTopTag;

    /**
     * The left containers are RelativeLayout and the right ones are ConstraintLayout. Code that
     * casts or builds a corner's layout params must use RelativeLayout.LayoutParams on the left
     * and ConstraintLayout.LayoutParams on the right.
     */
    @NonNull
    public final android.widget.RelativeLayout taskLayLeftBottom;

    @NonNull
    public final android.widget.RelativeLayout taskLayLeftTop;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout taskLayRightBottom;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout taskLayRightTop;

    /**
     * The taskName fields are ShapeTextViews, whereas the gold and Desc fields are plain
     * TextViews. Only the taskName fields take the shape types' extra attributes.
     */
    @NonNull
    public final com.hjq.shape.view.ShapeTextView taskNameLeftBottom;

    @NonNull
    public final com.hjq.shape.view.ShapeTextView taskNameLeftTop;

    @NonNull
    public final com.hjq.shape.view.ShapeTextView taskNameRightBottom;

    @NonNull
    public final com.hjq.shape.view.ShapeTextView taskNameRightTop;

    @NonNull
    public final com.garrilix.common.widget.StatusBarHeightView topBarLay;

    @NonNull
    public final android.widget.TextView uidTv;

    @NonNull
    public final com.garrilix.walk.widget.GoldFlipTextView userGoldTv;

    @NonNull
    public final com.garrilix.walk.widget.GoldFlipTextView userMoneyTv;

    @NonNull
    public final android.view.View vLineOne;

    /**
     * A ViewFlipper shows one child at a time. showNext and setDisplayedChild choose which child,
     * and startFlipping cycles them at the flip interval until stopFlipping.
     */
    @NonNull
    public final android.widget.ViewFlipper vfAppFlow;

    @NonNull
    public final com.hjq.shape.layout.ShapeLinearLayout withdrawLay;

    @NonNull
    public final com.hjq.shape.view.ShapeTextView withdrawMoneyTv;

    @NonNull
    public final com.hjq.shape.view.ShapeTextView withdrawTv;

    /**
     * Parameters are positional, and many share a type (View, TextView, ImageView, ShapeTextView).
     * A swapped pair still compiles and silently wires the wrong view, so the caller's argument
     * order must match this list exactly.
     */
    protected NewHomeMainStepTopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.view.View btnBaseLine,
        android.widget.ImageView chargeImg,
        android.widget.ImageView chbImg,
        androidx.constraintlayout.widget.ConstraintLayout clMain,
        android.view.View guide4Position,
        android.widget.FrameLayout guideLeftBottomLay,
        android.view.View guideLeftBottomPosition,
        android.widget.FrameLayout guideLeftTopLay,
        android.view.View guideLeftTopPosition,
        android.widget.FrameLayout guideRightBottomLay,
        android.view.View guideRightBottomPosition,
        android.widget.FrameLayout guideRightTopLay,
        android.view.View guideRightTopPosition,
        android.widget.LinearLayout helpTv,
        androidx.constraintlayout.widget.Guideline leftGuideLine,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        android.widget.ImageView moneyWithdrawIcon,
        com.hjq.shape.layout.ShapeLinearLayout moneyWithdrawLay,
        android.widget.ImageView qdImg,
        com.airbnb.lottie.LottieAnimationView rewardStepBtn,
        android.widget.ImageView rewardStepBtnDisable,
        androidx.constraintlayout.widget.Guideline rightGuideLine,
        com.hjq.shape.layout.ShapeConstraintLayout sclBgMusic,
        com.hjq.shape.view.ShapeImageView sivBgMusic,
        android.view.View stepClickView,
        android.widget.TextView stepCountTv,
        androidx.constraintlayout.widget.ConstraintLayout stepLay,
        com.garrilix.common.widget.TuiAAdView taAd,
        android.widget.TextView taskGoldLeftBottom,
        android.widget.TextView taskGoldLeftBottomDesc,
        android.widget.ImageView taskGoldLeftBottomTag,
        android.widget.TextView taskGoldLeftTop,
        android.widget.TextView taskGoldLeftTopDesc,
        android.widget.ImageView taskGoldLeftTopTag,
        android.widget.TextView taskGoldRightBottom,
        android.widget.TextView taskGoldRightBottomDesc,
        android.widget.ImageView taskGoldRightBottomTag,
        android.widget.TextView taskGoldRightTop,
        android.widget.TextView taskGoldRightTopDesc,
        android.widget.ImageView taskGoldRightTopTag,
        android.widget.RelativeLayout taskLayLeftBottom,
        android.widget.RelativeLayout taskLayLeftTop,
        androidx.constraintlayout.widget.ConstraintLayout taskLayRightBottom,
        androidx.constraintlayout.widget.ConstraintLayout taskLayRightTop,
        com.hjq.shape.view.ShapeTextView taskNameLeftBottom,
        com.hjq.shape.view.ShapeTextView taskNameLeftTop,
        com.hjq.shape.view.ShapeTextView taskNameRightBottom,
        com.hjq.shape.view.ShapeTextView taskNameRightTop,
        com.garrilix.common.widget.StatusBarHeightView topBarLay,
        android.widget.TextView uidTv,
        com.garrilix.walk.widget.GoldFlipTextView userGoldTv,
        com.garrilix.walk.widget.GoldFlipTextView userMoneyTv,
        android.view.View vLineOne,
        android.widget.ViewFlipper vfAppFlow,
        com.hjq.shape.layout.ShapeLinearLayout withdrawLay,
        com.hjq.shape.view.ShapeTextView withdrawMoneyTv,
        com.hjq.shape.view.ShapeTextView withdrawTv) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field must be assigned here exactly once. Java rejects a constructor that
        // leaves one unassigned, so adding a field without its assignment fails to compile.
        this.btnBaseLine = btnBaseLine;
        this.chargeImg = chargeImg;
        this.chbImg = chbImg;
        this.clMain = clMain;
        this.guide4Position = guide4Position;
        this.guideLeftBottomLay = guideLeftBottomLay;
        this.guideLeftBottomPosition = guideLeftBottomPosition;
        this.guideLeftTopLay = guideLeftTopLay;
        this.guideLeftTopPosition = guideLeftTopPosition;
        this.guideRightBottomLay = guideRightBottomLay;
        this.guideRightBottomPosition = guideRightBottomPosition;
        this.guideRightTopLay = guideRightTopLay;
        this.guideRightTopPosition = guideRightTopPosition;
        this.helpTv = helpTv;
        this.leftGuideLine = leftGuideLine;
        this.rootLayout = rootLayout;
        this.moneyWithdrawIcon = moneyWithdrawIcon;
        this.moneyWithdrawLay = moneyWithdrawLay;
        this.qdImg = qdImg;
        this.rewardStepBtn = rewardStepBtn;
        this.rewardStepBtnDisable = rewardStepBtnDisable;
        this.rightGuideLine = rightGuideLine;
        this.sclBgMusic = sclBgMusic;
        this.sivBgMusic = sivBgMusic;
        this.stepClickView = stepClickView;
        this.stepCountTv = stepCountTv;
        this.stepLay = stepLay;
        this.taAd = taAd;
        this.taskGoldLeftBottom = taskGoldLeftBottom;
        this.taskGoldLeftBottomDesc = taskGoldLeftBottomDesc;
        this.taskGoldLeftBottomTag = taskGoldLeftBottomTag;
        this.taskGoldLeftTop = taskGoldLeftTop;
        this.taskGoldLeftTopDesc = taskGoldLeftTopDesc;
        this.taskGoldLeftTopTag = taskGoldLeftTopTag;
        this.taskGoldRightBottom = taskGoldRightBottom;
        this.taskGoldRightBottomDesc = taskGoldRightBottomDesc;
        this.taskGoldRightBottomTag = taskGoldRightBottomTag;
        this.taskGoldRightTop = taskGoldRightTop;
        this.taskGoldRightTopDesc = taskGoldRightTopDesc;
        this.taskGoldRightTopTag = taskGoldRightTopTag;
        this.taskLayLeftBottom = taskLayLeftBottom;
        this.taskLayLeftTop = taskLayLeftTop;
        this.taskLayRightBottom = taskLayRightBottom;
        this.taskLayRightTop = taskLayRightTop;
        this.taskNameLeftBottom = taskNameLeftBottom;
        this.taskNameLeftTop = taskNameLeftTop;
        this.taskNameRightBottom = taskNameRightBottom;
        this.taskNameRightTop = taskNameRightTop;
        this.topBarLay = topBarLay;
        this.uidTv = uidTv;
        this.userGoldTv = userGoldTv;
        this.userMoneyTv = userMoneyTv;
        this.vLineOne = vLineOne;
        this.vfAppFlow = vfAppFlow;
        this.withdrawLay = withdrawLay;
        this.withdrawMoneyTv = withdrawMoneyTv;
        this.withdrawTv = withdrawTv;
    }

    /**
     * The view must be the root inflated from new_home_main_step_top_layout, because the layout id
     * passed below selects the binding type.
     */
    @NonNull
    public static NewHomeMainStepTopLayoutBinding bind(@NonNull View view) {
        // getDefaultComponent returns whatever DataBindingUtil.setDefaultComponent installed,
        // possibly null. The inherited bind returns a ViewDataBinding, hence the cast.
        return (NewHomeMainStepTopLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.new_home_main_step_top_layout);
    }

}
