/*
 * Shows a coin reward, adds it to the locally stored balance and offers a double-reward button
 * when that is enabled. setRewardData must run before the view is built, because initView reads
 * goldBean, goldText and doubleEnabled. initView renders the texts, writes the new total to
 * KEY_USER_GOLD and posts GoldUpdateEvent 300 ms later. Clicks go through ClickAspect.aroundClick,
 * and handleClick posts either a YunDongEvent for the double path or a GoldCloseEvent, then
 * dismisses and posts RefreshHomeEvent.
 */
package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrilix.common.app.AppConfig2;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.RefreshHomeEvent;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.common.music.SoundManager;
import com.garrilix.walk.R;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import unnamed.ClickAspect;
import unnamed.HandlerUtils;
import org.aspectj.runtime.reflect.Factory;
import unnamed.SpHelper;
import unnamed.StatisticsHelper;

import com.garrilix.walk.utils.MoneyUtils;

public class ShowRandomGoldDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static ShowRandomGoldDialogFragment newInstance() {
        ShowRandomGoldDialogFragment fragment = new ShowRandomGoldDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assigned by initJoinPoints from the static block below before any click can occur.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    /**
     * String form of the bean's gold, used for the fallback text and added to the stored balance.
     */
    private String goldText;
    private GoldBean goldBean;

    private int refreshType;

    /**
     * Decides both how the button is set up in initView and whether a doubleBtnLay click takes the
     * double path in handleClick.
     */
    private boolean doubleEnabled = false;

    /**
     * Starts true and is set to false only when the double path runs in handleClick.
     */
    public boolean doubleAvailable = true;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ShowRandomGoldDialogFragment.java", ShowRandomGoldDialogFragment.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrilix.walk.dialog.ShowRandomGoldDialogFragment",
                        "android.view.View", "v", "", "void"), 154);
    }

    static final void handleClick(ShowRandomGoldDialogFragment dialogFragment, View view,
                                  JoinPoint point) {
        int id = view.getId();
        // closeIv always takes the GoldCloseEvent branch, and so does doubleBtnLay when
        // doubleEnabled is false, which makes that button a plain close. GoldCloseEvent is only
        // posted for a non-empty module_type.
        if (id == R.id.closeIv || id == R.id.doubleBtnLay) {
            if (id == R.id.doubleBtnLay && dialogFragment.doubleEnabled) {
                // 双倍金币
                dialogFragment.doubleAvailable = false;
                StatisticsHelper.getInstance().onEvent(AppConfig2.instance,
                        "30yuan-speed");
                EventBus.getDefault().post(new YunDongEvent("", false,
                        YunDongEvent.POSITION_RANDOM_COIN));
            } else if (!TextUtils.isEmpty(dialogFragment.module_type)) {
                EventBus.getDefault().post(new GoldCloseEvent(dialogFragment.module_type, true));
            }
            dialogFragment.dismissDialog();
        }

        // Posted for every click that reaches here, after the dismissal, with the refreshType from
        // setRewardData.
        EventBus.getDefault().post(new RefreshHomeEvent(true, dialogFragment.refreshType));
    }

    /**
     * 关闭Dialog
     */
    private void dismissDialog() {
        super.dismissDialog(true);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        ClickAspect.aspectOf().aroundClick(new RandomGoldClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_random;
    }

    /**
     * Also overwrites the inherited module_type that handleClick uses for GoldCloseEvent. This
     * call must come before the view is built, since initView dereferences goldBean.
     */
    public void setRewardData(GoldBean bean, int refreshType, boolean doubleEnabled,
                              String module_type) {
        this.goldText = bean.getGold() + "";
        this.refreshType = refreshType;
        this.goldBean = bean;
        this.doubleEnabled = doubleEnabled;
        this.module_type = module_type;
    }

    private ImageView doubleIcon;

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
        TextView btnTv = view.findViewById(R.id.doubleBtnIv);
        doubleIcon = view.findViewById(R.id.ivDouble);
        TextView userGoldTv = view.findViewById(R.id.userGoldTv);
        closeIv = view.findViewById(R.id.closeIv);
        TextView userMoneyTv = view.findViewById(R.id.userMoneyTv);
        TextView titleTv = view.findViewById(R.id.titleTv);
        View guideFingerView = view.findViewById(R.id.guideFingerView);

        ViewGroup doubleBtnLay = view.findViewById(R.id.doubleBtnLay);
        closeIv.setOnClickListener(this);
        doubleBtnLay.setOnClickListener(this);
        // 可双倍
        if (!doubleEnabled) {
            guideFingerView.setVisibility(View.GONE);
            doubleBtnLay.clearAnimation();
            btnTv.setText(goldBean.getBtn_text());
            doubleIcon.setVisibility(View.GONE);
        } else {
            guideFingerView.setVisibility(View.VISIBLE);
            btnTv.setText(goldBean.getBtn_text());
            doubleIcon.setVisibility(View.VISIBLE);
            doubleBtnLay.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dialog_double_btn_anim);
            doubleBtnLay.setAnimation(animation);
        }

        // The bean's HTML reward text is preferred. If it is empty, or if fromHtml throws, the
        // dialog_random_gold string formatted with goldText is shown instead.
        if (!TextUtils.isEmpty(goldBean.getReward_text())) {
            try {
                goldTv.setText(Html.fromHtml(goldBean.getReward_text()));
            } catch (Throwable t) {
                goldTv.setText(Html.fromHtml(getString(R.string.dialog_random_gold, "" + goldText)));
            }
        } else {
            goldTv.setText(Html.fromHtml(getString(R.string.dialog_random_gold, "" + goldText)));
        }
        // Adds the reward to the stored balance. For example, stored "120" plus goldText "30"
        // gives 150, which is written back and displayed. This runs each time the view is built.
        int gold = MoneyUtils
                .parseInt(SpHelper.INSTANCE.getString("KEY_USER_GOLD", "0"))
                + MoneyUtils.parseInt(goldText);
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
        // The title is hidden when detx_text is empty or when rendering it throws.
        try {
            if (TextUtils.isEmpty(goldBean.getDetx_text())) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(Html.fromHtml(goldBean.getDetx_text()));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            titleTv.setVisibility(View.GONE);
        }
        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "30yuan-jbreward");
    }

}
