/*
 * Shows a centred dialog with a rule's title and HTML body, offering close and "again" actions to
 * a TxFailListener. showWithRule stores the rule in a field and in the arguments before showing,
 * and initViews reads it back from the arguments when the field is empty. Clicks pass from onClick
 * through ClickAspect and TxFailClickInvoker to the static handleClick. The showing flag is set
 * while views are built and cleared by onDismiss or dismissSafely.
 */
package com.garrilix.answer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrilix.answer.R;
import com.garrilix.common.bean.ccy.RuleBean;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import unnamed.ClickAspect;
import unnamed.TxFailListener;

public class TxFailDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Static part shared by every onClick join point, made once at class load.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    private Activity activity;
    private ImageView closeView;
    /**
     * Set by showWithRule, which also keeps it in the arguments for a dialog the framework
     * recreates.
     */
    private RuleBean rule;
    private boolean showing;
    /**
     * May be null; the "again" button then only dismisses.
     */
    private TxFailListener listener;
    private Dialog dialog;

    static {
        initJoinPoints();
    }

    public TxFailDialogFragment() {
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TxFailDialogFragment.java", TxFailDialogFragment.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrilix.answer.dialog.TxFailDialogFragment",
                        "android.view.View", "v", "", "void"), 133);
    }

    /**
     * The empty arguments Bundle is required: showWithRule and initViews call getArguments without
     * a null check.
     */
    public static TxFailDialogFragment newInstance() {
        TxFailDialogFragment fragment = new TxFailDialogFragment();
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
        dialog = getDialog();
        activity = getActivity();

        // Outside taps and cancel cannot close it; the window is centred with a transparent
        // background, at its default width.
        if (dialog != null && activity != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        View inflate = inflater.inflate(R.layout.dialog_tx_fail, container, false);

        initViews(inflate);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back dismisses through dismissSafely, since setCancelable(false) blocks the
                    // usual back cancel.
                    dismissSafely();
                    return false;
                }
                return false;//不拦截
            }
        });

        return inflate;
    }

    private void initViews(View inflate) {
        // A recreated fragment has a null field, so the rule comes back from the arguments; a null
        // rule there makes getTitle throw.
        if (rule == null) {
            rule = (RuleBean) getArguments().getSerializable("rule");
        }
        showing = true;
        closeView = inflate.findViewById(R.id.closeIv);
        TextView titleTv = inflate.findViewById(R.id.titleTv);
        TextView ruleContentTv = inflate.findViewById(R.id.ruleContentTv);
        TextView againTv = inflate.findViewById(R.id.againTv);
        TextView closeTv = inflate.findViewById(R.id.closeTv);

        closeView.setOnClickListener(this);
        closeTv.setOnClickListener(this);
        againTv.setOnClickListener(this);

        titleTv.setText(rule.getTitle());
        // The content is parsed as HTML, so its tags appear as styled text.
        ruleContentTv.setText(Html.fromHtml(rule.getContent() + ""));
    }

    @Override
    public void onClick(View v) {
        // Clicks go through the aspect, which then calls handleClick
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        ClickAspect runner = ClickAspect.aspectOf();
        Object[] args = {this, v, joinPoint};
        runner.aroundClick(new TxFailClickInvoker(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * closeIv and closeTv just dismiss; againTv calls onAgain before dismissing; other ids are
     * ignored.
     */
    static final void handleClick(TxFailDialogFragment fragment, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.closeIv || id == R.id.closeTv) {
            fragment.dismissSafely();
        } else if (id == R.id.againTv) {
            if (fragment.listener != null) {
                fragment.listener.onAgain();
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
     * Needs an instance from newInstance, because getArguments must be non-null to keep the rule.
     */
    public void showWithRule(FragmentManager manager, String tag, RuleBean rule) {
        this.rule = rule;
        getArguments().putSerializable("rule", rule);
        show(manager, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing first allows showing the same instance again; any exception falls back to
            // showByReflection.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showByReflection(manager, tag);
        }
    }

    public boolean isShowing(){
        return showing;
    }

    public void setListener(TxFailListener listener) {
        this.listener = listener;
    }

    /**
     * Forces DialogFragment's private mDismissed to false and mShownByMe to true, logging a failed
     * write, then adds the fragment with commitAllowingStateLoss so it does not throw after state
     * is saved.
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

    /**
     * Swallows and logs any exception from dismissAllowingStateLoss, and clears showing either
     * way.
     */
    public void dismissSafely() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        showing = false;
    }

}
