/*
 * Shows a sign-in coin reward, adds it to the stored balance, and on one button either asks for a
 * sign reminder or closes. setData must be called before the view is built, since initView reads
 * goldValue and handleClick reads refreshType. show registers the fragment on EventBus and
 * onDetach unregisters it, so onSignCalendarRemindEvent arrives only between those two calls.
 * initView chooses which buttons are visible from WalkUtils.isSignRemindOn, and handleClick routes
 * their clicks, ignoring clicks for 2 seconds after a reminder request.
 */
package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.app.AppConfig2;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.RefreshHomeEvent;
import com.garrilix.common.event.SignCalendarRemindEvent;
import com.garrilix.common.event.SignRefreshEvent;
import com.garrilix.common.music.SoundManager;
import com.garrilix.walk.R;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickAspect;
import unnamed.HandlerUtils;
import org.aspectj.runtime.reflect.Factory;
import unnamed.SpHelper;
import unnamed.StatisticsHelper;

import com.garrilix.walk.utils.MoneyUtils;
import com.garrilix.walk.utils.WalkUtils;

public class ShowSignGoldDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Reward amount as text, shown in the default message and added to KEY_USER_GOLD.
     */
    private String goldValue;
    private int refreshType;

    public static ShowSignGoldDialogFragment newInstance() {
        ShowSignGoldDialogFragment fragment = new ShowSignGoldDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    static {
        initJoinPoints();
    }

    private static JoinPoint.StaticPart clickJoinPoint;
    private String rewardText;

    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("ShowSignGoldDialogFragment.java", ShowSignGoldDialogFragment.class);
        clickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.garrilix.walk.dialog.ShowSignGoldDialogFragment", "android.view.View", "v", "", "void"), 139);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        ClickAspect.aspectOf().aroundClick(new SignGoldClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Set only when the doubleBtnIv2 path asks for the reminder (setSignRemind).
     */
    private long lastClickTime =0;

    static final void handleClick(ShowSignGoldDialogFragment fragment, View v, JoinPoint jp) {
        int id = v.getId();

        // lastClickTime starts at 0, so the first click always passes. After a reminder request at
        // t=10000, for example, clicks before t=12000 are dropped without posting anything.
        if (System.currentTimeMillis()-fragment.lastClickTime<2000){
            return;
            }

        // The dialog is dismissed first. GoldCloseEvent is posted only for a non-empty
        // module_type, and RefreshHomeEvent is always posted.
        if (id == R.id.closeIv || id == R.id.doubleBtnIv) {
            fragment.dismissDialog();
            if (!TextUtils.isEmpty(fragment.module_type)) {
                EventBus.getDefault().post(new GoldCloseEvent(fragment.module_type, true));
            }
            EventBus.getDefault().post(new RefreshHomeEvent(true, fragment.refreshType));
        } else if (id == R.id.doubleBtnIv2 || id == R.id.doubleBtnIv2_iv) {
            // The statistic is logged on every such click, whether the reminder is requested or
            // the dialog closes.
            StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "homepg_signending_click");
            // When isSignRemindOn is false, it asks for the reminder with request code 39321 and leaves
            // the dialog open. A null activity falls through to dismissal.
            if (fragment.mContext != null && !WalkUtils.isSignRemindOn(fragment.mContext)) {
                fragment.lastClickTime = System.currentTimeMillis();
                new WalkUtils().setSignRemind(WalkUtils.REQUEST_CODE, fragment.mContext, true);

                return;
            }
            fragment.dismissDialog();
        }
    }

    private void dismissDialog() {
        super.dismissDialog(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This check pairs with the one in show, so unregister runs only when registration
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so it can change closeIv and dismiss directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignCalendarRemindEvent(SignCalendarRemindEvent event) {
        // Ignored unless calendarRemindEnabled is set. closeIv is then made unclickable before the
        // dialog closes, whether or not SignRefreshEvent is posted.
        if (event == null || !calendarRemindEnabled) {
            return;
        }
        if (closeIv != null) {
            closeIv.setClickable(false);
        }
        // SignRefreshEvent is posted only when isSignRemindOn is true for a non-null activity.
        if (mContext != null && WalkUtils.isSignRemindOn(mContext)) {
            EventBus.getDefault().post(new SignRefreshEvent());
        }
        dismissDialog();
    }

    @Override // androidx.fragment.app.DialogFragment
    public void show(FragmentManager manager, String tag) {
        // Registration follows super.show, and the isRegistered check keeps repeated show calls
        // from registering twice, which EventBus would reject.
        super.show(manager, tag);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_sign;
    }

    /**
     * Also overwrites the inherited module_type that handleClick uses for GoldCloseEvent.
     */
    public void setData(String goldValue, int refreshType, boolean calendarRemindEnabled, String module_type) {
        this.goldValue = goldValue;
        this.refreshType = refreshType;
        this.module_type = module_type;
    }

    @Override
    protected void initView(View view) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // 弹窗背景变黑
            getDialog().getWindow().setDimAmount(0.85f);
        }
        // 声音
        SoundManager.playEffect(SoundManager.getCoinType());
        pageTag = "ShowGoldDialogFragment";

        TextView goldTv = view.findViewById(R.id.goldTv);
        TextView closeBtnText = view.findViewById(R.id.doubleBtnIv);
        TextView userGoldTv = view.findViewById(R.id.userGoldTv);
        View closeBtnIv2View = view.findViewById(R.id.doubleBtnIv2);
        View closeBtnIv2IvView = view.findViewById(R.id.doubleBtnIv2_iv);
        closeIv = view.findViewById(R.id.closeIv);
        TextView userMoneyTv = view.findViewById(R.id.userMoneyTv);

        closeIv.setOnClickListener(this);
        closeBtnText.setOnClickListener(this);
        // With reminders on, only the text button with its fixed label is shown and it closes the
        // dialog. With them off, the text button is INVISIBLE and keeps its space, and
        // doubleBtnIv2 becomes the reminder button. A null mContext leaves the visibility the
        // layout defines.
        if (mContext != null) {
            if (WalkUtils.isSignRemindOn(mContext)) {
                closeBtnText.setVisibility(View.VISIBLE);
                closeBtnText.setText("\u5f00\u5fc3\u6536\u4e0b");
                closeBtnIv2IvView.setVisibility(View.GONE);
                closeBtnIv2View.setVisibility(View.GONE);
                closeBtnText.setOnClickListener(this);
            } else {
                closeBtnText.setVisibility(View.INVISIBLE);
                closeBtnIv2IvView.setVisibility(View.VISIBLE);
                closeBtnIv2View.setVisibility(View.VISIBLE);
                closeBtnIv2View.setOnClickListener(this);
            }
        }
        // rewardText is preferred when non-empty; otherwise the dialog_gold string is formatted
        // with goldValue.
        if (TextUtils.isEmpty(rewardText)) {
            goldTv.setText(Html.fromHtml(getString(R.string.dialog_gold, "" + goldValue)));
        } else {
            goldTv.setText(Html.fromHtml(rewardText));
        }
        // Adds goldValue to the stored balance. For example, stored "200" plus "50" becomes 250,
        // which is saved, shown and formatted as money, and GoldUpdateEvent follows 300 ms later.
        int gold = MoneyUtils
                .parseInt(SpHelper.INSTANCE.getString("KEY_USER_GOLD", "0"))
                + MoneyUtils.parseInt(goldValue);
        SpHelper.INSTANCE.putString("KEY_USER_GOLD", String.valueOf(gold));
        userGoldTv.setText(String.valueOf(gold));
        userMoneyTv.setText(getString(R.string.dialog_user_money,
                MoneyUtils.formatMoney(gold)));
        // 延迟通知金币更新
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new GoldUpdateEvent());
            }
        }, 300L);
    }
}
