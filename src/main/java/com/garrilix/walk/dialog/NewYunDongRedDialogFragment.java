/*
 * Shows a reward dialog whose confirm button either defers to a caller-supplied OnConfirmListener
 * or requests a reward video for a stored task id and position. Opening it through showWithTask
 * stores taskId, position and the listener that requestRewardVideo and handleClick later read.
 * onClick wraps each click with a join point and hands it to ClickAspect.aroundClick, while
 * handleClick holds the per-button logic and posts a GoldCloseEvent for the red and step
 * positions. initView starts the ydhbtc_view page statistic, onDismiss ends it, and dismissDialog
 * clears the listener before closing.
 */
package com.garrilix.walk.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.app.AppConfig2;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.walk.R;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import unnamed.AppGlobals;
import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.ClickAspect;
import unnamed.HandlerUtils;
import org.aspectj.runtime.reflect.Factory;
import unnamed.StatisticsHelper;

public class NewYunDongRedDialogFragment extends BaseDialogFragment implements View.OnClickListener {


    /**
     * Set only by showWithTask, so it is null until then, and copied into the RewardVideoParam.
     */
    private String taskId;
    private int position;

    /**
     * Builds the request from the fields set in showWithTask, with the fixed type 21000, and
     * passes it to the one-argument requestRewardVideo overload.
     */
    private void requestRewardVideo() {
        RewardVideoParam rewardVideoParam = new RewardVideoParam();
        rewardVideoParam.setType(21000);
        rewardVideoParam.setTaskId(taskId);
        rewardVideoParam.setPosition(position);
        requestRewardVideo(rewardVideoParam);
    }

    /**
     * The arguments Bundle stays empty, so the task data from showWithTask is not kept in the
     * arguments.
     */
    public static NewYunDongRedDialogFragment newInstance() {
        NewYunDongRedDialogFragment fragment = new NewYunDongRedDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnConfirmListener {
        Boolean onConfirm();
    }

    private OnConfirmListener confirmCallback;

    /**
     * Stores the task id, position and listener before showing, because requestRewardVideo and
     * handleClick read them later. module_type is assigned after super.show.
     */
    public void showWithTask(FragmentManager fragmentManager, String tag, String taskId, int pos, OnConfirmListener confirmListener) {
        this.taskId = taskId;
        this.position=pos;
        this.confirmCallback = confirmListener;
        // pageTag is only assigned in initView, so this log uses whatever value it had before the
        // view was built.
        AppLog.d(this.pageTag, "taskId = " + taskId);
        super.show(fragmentManager, tag);
        module_type = "\u8fd0\u52a8\u7ea2\u5305\u5f39\u7a97";
    }

    static {
        initJoinPoints();
    }

    /**
     * Has no initializer, so the value assigned by initJoinPoints in the earlier static block is
     * kept and is ready before any onClick.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("NewYunDongRedDialogFragment.java", NewYunDongRedDialogFragment.class);
        clickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.garrilix.walk.dialog.NewYunDongRedDialogFragment", "android.view.View", "v", "", "void"), 93);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        // The closure is built from this fragment, the view and the join point, the same three
        // values handleClick takes.
        ClickAspect.aspectOf().aroundClick(new NewYunClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleClick(NewYunDongRedDialogFragment fragment, View view, JoinPoint jp) {
        int id = view.getId();
        if (id == R.id.closeIv) {
            // When both checks match (switch value 1 and flag 111), dismissal waits 1500 ms;
            // otherwise it happens at once. The GoldCloseEvent below is posted immediately in
            // either case.
            if (AppGlobals.INSTANCE.getXxlWrongClickSwitch() == 1 && AppUtils.getFlag() == 111) {
                HandlerUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragment.dismissDialog();
                    }
                }, 1500L);
            } else {
                fragment.dismissDialog();
            }
            // Only the red and step positions post an event, with false for a close; any other
            // position posts nothing.
            if (YunDongEvent.POSITION_RED == fragment.position) {
                EventBus.getDefault().post(new GoldCloseEvent("\u624b\u6c14\u7ea2\u5305\u91d1\u5e01\u7ed3\u679c", false));
            } else if (YunDongEvent.POSITION_STEP == fragment.position) {
                EventBus.getDefault().post(new GoldCloseEvent("\u6b65\u6570\u5956\u52b1", false));
            }
        } else if (id == R.id.btnIv) {
            // A null listener, or one returning false, leads to the reward-video request; true
            // means only a GoldCloseEvent with true is posted. Both paths log the same statistic
            // and dismiss.
            if (fragment.confirmCallback == null || !fragment.confirmCallback.onConfirm().booleanValue()) {
                fragment.requestRewardVideo();
                StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "homepg_athletehbopen_click");
                fragment.dismissDialog();
            } else {
                if (YunDongEvent.POSITION_RED == fragment.position) {
                    EventBus.getDefault().post(new GoldCloseEvent("\u624b\u6c14\u7ea2\u5305\u91d1\u5e01\u7ed3\u679c", true));
                } else if (YunDongEvent.POSITION_STEP == fragment.position) {
                    EventBus.getDefault().post(new GoldCloseEvent("\u6b65\u6570\u5956\u52b1", true));
                }
                StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "homepg_athletehbopen_click");
                fragment.dismissDialog();
            }
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        StatisticsHelper.getInstance().onPageEnd(null, "ydhbtc_view");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_yun_dong_red;
    }

    @Override
    protected void initView(View view) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // 1 is Window.FEATURE_NO_TITLE, and it is requested before the dim amount is set.
            dialog.requestWindowFeature(1);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setDimAmount(0.8f);
            }
        }
        this.pageTag = "YunDongRedDialogFragment";
        ImageView doubleBtnLay = view.findViewById(R.id.btnIv);
        this.closeIv = view.findViewById(R.id.closeIv);
        this.closeIv.setOnClickListener(this);
        doubleBtnLay.setOnClickListener(this);
        doubleBtnLay.setVisibility(View.VISIBLE);
        doubleBtnLay.setAnimation(AnimationUtils.loadAnimation(this.mContext, R.anim.dialog_double_btn_anim));
        // The page statistic started here is ended in onDismiss under the same name.
        StatisticsHelper.getInstance().onPageStart(null, "ydhbtc_view");
    }

    final void dismissDialog() {
        // The listener is dropped on every close, so a btnIv click after this would find it null
        // and take the reward-video path.
        this.confirmCallback = null;
        super.dismissDialog(true);
    }
}
