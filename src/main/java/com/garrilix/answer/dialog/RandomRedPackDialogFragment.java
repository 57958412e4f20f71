/*
 * Shows a full-width, top-anchored red-pack dialog that the user can leave only through its close
 * button, and reports open and close taps to a RedPackListener. Callers set title, video flag and
 * listener, then call showWithTitle or show; onCreateView builds the window, views, countdown and
 * ads from those fields. Every click goes from onClick through ClickAspect and
 * RandomRedPackClickInvoker into the static handleClick. The showing flag is set when views are
 * built and cleared on dismissal, and dismissSafely also stops the close-button timer.
 */
package com.garrilix.answer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.BannerAdPresenter;
import com.garrilix.answer.R;
import com.garrilix.common.app.AppConfig2;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.AppGlobals;
import unnamed.AppLog;
import unnamed.ClickAspect;

public class RandomRedPackDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Shared static part for every onClick join point, built once in the static initializer.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    private String tag = "RandomRedPackDialogFragment";
    private Activity activity;
    /**
     * True from initViews until onDismiss or dismissSafely; read through isShowing.
     */
    private boolean showing;
    /**
     * Guards startCountDown so a second call while the timer runs does nothing.
     */
    private boolean countingDown;
    private CountDownTimer timer;
    private View closeView;
    private String title;
    /**
     * Defaults to true, so a fragment shown without showWithTitle shows the video hint and icon.
     */
    private boolean showVideo = true;
    /**
     * May be null; handleClick skips the callback then but still dismisses on close.
     */
    private RedPackListener listener;
    private Dialog dialog;

    static {
        // Runs once at class load so onClick has a static part before any click arrives.
        initJoinPoints();
    }

    public interface RedPackListener {
        void onOpen();

        void onClose();
    }

    public RandomRedPackDialogFragment() {
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RandomRedPackDialogFragment.java", RandomRedPackDialogFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrilix.answer.dialog.RandomRedPackDialogFragment",
                        "android.view.View", "v", "", "void"), 202);
    }

    /**
     * Gives the fragment an empty arguments Bundle; title and showVideo live only in fields, so a
     * recreated fragment falls back to the default title text and showVideo true.
     */
    public static RandomRedPackDialogFragment newInstance() {
        RandomRedPackDialogFragment fragment = new RandomRedPackDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both are cached for initViews and loadAd; the window setup is skipped when either is
        // null.
        dialog = getDialog();
        activity = getActivity();

        if (dialog != null && activity != null) {
            // Neither outside taps nor cancel can close it, so closeIv is the only way out.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            // Width is set after the first setAttributes, so the second call is what applies
            // MATCH_PARENT.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        View inflate = inflater.inflate(R.layout.dialog_random_red_pack_answer, container, false);

        initViews(inflate);
        loadAd(inflate);

        // Returning true consumes back presses, keeping the dialog up even though it is not
        // cancelable.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        return inflate;
    }

    /**
     * Reads title and showVideo, so showWithTitle must set them before the view is built.
     */
    private void initViews(View inflate) {
        showing = true;
        closeView = inflate.findViewById(R.id.closeIv);
        TextView titleTv = inflate.findViewById(R.id.titleTv);
        View openLay = inflate.findViewById(R.id.openLay);
        ImageView dialogVideoIv = inflate.findViewById(R.id.dialogVideoIv);
        TextView videoDesTv = inflate.findViewById(R.id.videoDesTv);

        closeView.setOnClickListener(this);
        openLay.setOnClickListener(this);

        // A null or empty title keeps the text from the layout.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }

        videoDesTv.setVisibility(showVideo ? View.VISIBLE : View.GONE);
        dialogVideoIv.setVisibility(showVideo ? View.VISIBLE : View.GONE);

        // With delayed close, the close button stays invisible for 3.5 s; otherwise it appears at
        // once.
        if (AppGlobals.getAppConfig().shouldDelayClose()) {
            startCountDown();
        } else {
            closeView.setVisibility(View.VISIBLE);
        }

        //启动动画
        openLay.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim));

        // load ad
        BestInterFullRewardAdPresenter.getInstance(activity).loadAd();
    }

    private void loadAd(View inflate) {
        // When ads are disabled the banner container is left empty.
        if (AppConfig2.instance.isAdDisabled()) return;
        FrameLayout container = inflate.findViewById(R.id.adContainerFly);
        BannerAdPresenter presenter = BannerAdPresenter.getInstance(activity);
        presenter.setParams(true, "答题闯关红包", "");
        presenter.show(activity, container);
    }

    /**
     * handleClick is reached only through the invoker's run, which ClickAspect.aroundClick
     * receives, not by a direct call.
     */
    @Override
    public void onClick(View v) {
        // Clicks go through the aspect, which then calls handleClick
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        ClickAspect runner = ClickAspect.aspectOf();
        Object[] args = {this, v, joinPoint};
        runner.aroundClick(new RandomRedPackClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * openLay reports onOpen and leaves the dialog up; closeIv reports onClose first, then
     * dismisses; other ids do nothing.
     */
    static final void handleClick(RandomRedPackDialogFragment fragment, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.openLay) {
            if (fragment.listener != null) {
                fragment.listener.onOpen();
            }
        } else if (id == R.id.closeIv) {
            if (fragment.listener != null) {
                fragment.listener.onClose();
            }
            fragment.dismissSafely();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    /**
     * Fields are stored before show so onCreateView sees them.
     */
    public void showWithTitle(FragmentManager manager, String tag, String title, boolean showVideo) {
        this.title = title;
        this.showVideo = showVideo;
        show(manager, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing the fragment first lets the same instance be shown again; any exception
            // here or in super.show switches to showByReflection.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showByReflection(manager, tag);
        }
    }

    /**
     * Sets DialogFragment's private mDismissed false and mShownByMe true to match a normal show,
     * then adds the fragment with commitAllowingStateLoss, which does not throw after state is
     * saved. A failed field write is only logged and the add still runs.
     */
    public void showByReflection(FragmentManager manager, String tag) {
        try {
            Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void setListener(RedPackListener listener) {
        this.listener = listener;
    }

    public boolean isShowing(){
        return showing;
    }

    /**
     * Needs closeView from initViews; the earlier cancelCountDown clears any leftover timer before
     * a new one starts.
     */
    private void startCountDown() {
        if (closeView != null && !countingDown) {
            cancelCountDown();
            countingDown = true;
            closeView.setVisibility(View.INVISIBLE);
            // Total 3000 + 500 = 3500 ms; onTick is empty, so only onFinish matters.
            timer = new CountDownTimer(3000 + 500, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    closeView.setVisibility(View.VISIBLE);
                    // Clears countingDown and drops the finished timer so a later startCountDown
                    // can run.
                    cancelCountDown();
                }
            };
            timer.start();
        }
    }

    private void cancelCountDown() {
        AppLog.d(tag, "cancelTimerOut");
        countingDown = false;
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    private void dismissSafely() {
        // Stopping the timer first keeps onFinish from touching closeView after dismissal.
        cancelCountDown();
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even when dismissal threw, so isShowing reports false afterwards.
        showing = false;
    }

}
