/*
 * Binds each daily-task row of a multitype RecyclerView list and routes taps on it.
 * onBindViewHolder copies the row's data into its ViewHolder, fills texts, icons and the
 * countdown, and rounds the card by whether the row is first or last. It then calls
 * updateButtonState last, which sets the progress bar and button from finish_num and need_num. A
 * tap on the card passes through ClickAspect to handleClick. Rows with a positive rule_id post a
 * RecordTaskEvent; other rows are sent by their URL's action parameter to pages, activities, ads,
 * withdraw dialogs or a web view. Holders for some URL suffixes stay registered with EventBus
 * while their button is attached.
 */
package com.garrilix.walk.home.view.binder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.answer.mvvm.ui.dialog.WithdrawExtraDialog;
import com.garrilix.answer.mvvm.ui.dialog.WithdrawExtraDialogFragment;
import com.garrilix.common.app.AppConfig2;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.common.bean.walk.TaskWithdrawEvent;
import com.garrilix.common.event.AdPlacement;
import com.garrilix.common.event.ExtraAdFinishEvent;
import com.garrilix.common.event.RecordTaskEvent;
import com.garrilix.common.event.TaskTrackEvent;
import com.garrilix.common.bean.walk.MoneyWithDrawEvent;
import com.garrilix.common.event.WithdrawRefreshEvent;
import com.garrilix.common.event.GuideEvent;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.AppUtils;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.jxjb.withdraw.fragment.WithdrawFragment;
import com.garrilix.jxjb.withdraw.viewmodel.WithdrawViewModel;
import com.garrilix.walk.R;
import com.garrilix.walk.guide.GuideFingerHelper;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.activity.InnerSplashActivityNew;
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity;
import com.garrilix.walk.plays.activity.HbyActivity;
import com.garrilix.walk.utils.AppInstallUtils;
import com.garrilix.walk.utils.TimeUtils;
import com.garrilix.walk.utils.UrlUtils;
import com.lxj.xpopup.core.BasePopupView;

import java.net.URLDecoder;
import java.util.HashMap;

import me.drakeet.multitype.ItemViewBinder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdLoadCallback;
import unnamed.AdRequestBuilder;
import unnamed.AppGlobals;
import unnamed.ClickAspect;
import unnamed.DensityUtils;
import unnamed.ExtraDialogListener;
import unnamed.AppLog;
import unnamed.SpHelper;
import unnamed.StatisticsHelper;
import unnamed.UserInfoProvider;
import unnamed.UserManager;

/**
 * HomeTask.DataBean.ListBean 行布局-->每日任务
 */
public class NewHomeTaskItemViewBinder extends ItemViewBinder<HomeTask.DataBean.ListBean, NewHomeTaskItemViewBinder.ViewHolder> {
    /**
     * Set once in the constructor and copied into every holder this binder binds, so all rows of
     * one binder share the same position value in the bundle that opens the web page.
     */
    private int position;
    private int moduleType;
    private UserInfoProvider infoProvider;

    /**
     * Static and shared by every binder instance: maps a row's index to its guide button layout.
     * Each bind replaces or removes the entry for that index, so the map holds the guide views of
     * the rows bound most recently.
     */
    public static HashMap<Integer, ViewGroup> guideViews = new HashMap<>();


    /**
     * Static, so one value is seen by every holder. It is read only when the extra-ad event
     * arrives, and then cast to WithdrawExtraDialog.
     */
    private static BasePopupView popupDialog;

    public NewHomeTaskItemViewBinder(int position, int moduleType, UserInfoProvider infoProvider) {
        this.position = position;
        this.moduleType = moduleType;
        this.infoProvider = infoProvider;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeTask.DataBean.ListBean item) {
        // A holder marked this way is not recycled for other rows. Each holder therefore keeps its
        // own EventBus registration and its own fields set below.
        holder.setIsRecyclable(false);

        //设置新手引导
        if (!UrlUtils.hasActionParam(item.getUrl()) || !"sjjetx".equals(UrlUtils.getActionParam(item.getUrl())) || !item.getBtnContent().equals("明日提现")) {
            guideViews.put(item.getIndex(), holder.guideBtnLayout);
        } else {
            guideViews.remove(item.getIndex());
        }


        // The task's times count is saved under a separate preference key for each of these two
        // actions, overwriting the last saved value on every bind.
        if ("tencentDownload".equals(UrlUtils.getActionParam(item.getUrl()))) {
            SpHelper.putInt("key_sdk_app_times", item.getTimes());
        }

        if ("tencentVideo".equals(UrlUtils.getActionParam(item.getUrl()))) {
            SpHelper.putInt("key_sdk_video_times", item.getTimes());
        }

        holder.url = item.getUrl();
        // Every row gets the same fixed background colour, whatever the item holds.
        holder.rootView.setBackgroundColor(Color.parseColor("#FFEED9"));
        holder.position = position;
        holder.taskType = String.valueOf(item.getUrl());
        holder.bean = item;
        holder.taskId = item.getTask_id();
        holder.viewTime = item.getViewTime();
        // An empty reward becomes "0", so the later DispatchActivity.start call never receives an
        // empty or null reward string.
        holder.rewardGold = TextUtils.isEmpty(item.getRewardGold()) ? "0" : item.getRewardGold();
        holder.title = item.getTitle();
        holder.todaySteps = item.getTodaySteps();
        holder.hasGot = item.isHasGotStepRed();
        holder.moduleType = moduleType;
        String iconUrl = item.getIcon();
        // GIF icons load as animations with full ARGB_8888 colour and cache only the decoded
        // resource on disk. Both loads use the application context, so they follow the
        // application's lifecycle rather than the screen's.
        if (iconUrl != null && iconUrl.endsWith(".gif")) { // gif图片
            AppLog.i("iconUrl", "gif iconUrl = " + iconUrl);
            Glide.with(AppConfig2.instance).asGif().format(DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(item.getIcon()).into(holder.iconView);
        } else { // 其他图片
            Glide.with(AppConfig2.instance).load(item.getIcon()).into(holder.iconView);
        }


        // Html.fromHtml turns the title markup into styled text. If parsing throws, the title is
        // cleared and hidden rather than failing the whole bind.
        try {
            if (TextUtils.isEmpty(item.getTitle())) {
                holder.titleView.setText("");
                holder.titleView.setVisibility(View.GONE);
            } else {
                holder.titleView.setText(Html.fromHtml(item.getTitle()));
                holder.titleView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.titleView.setText("");
            holder.titleView.setVisibility(View.GONE);
        }

        // The detail content follows the same rule as the title: it is empty or unparseable →
        // hidden, otherwise it is shown as styled HTML text.
        try {
            if (TextUtils.isEmpty(item.getContent())) {
                holder.detailContentView.setText("");
                holder.detailContentView.setVisibility(View.GONE);
            } else {
                holder.detailContentView.setText(Html.fromHtml(item.getContent()));
                holder.detailContentView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.detailContentView.setText("");
            holder.detailContentView.setVisibility(View.GONE);
        }

        holder.buttonView.setText(item.getBtnContent());
        // The reward icon and amount appear only for a non-empty reward other than the literal
        // "0". For example, "50" shows the icon and "50", while "" or "0" hides the icon and
        // clears the amount.
        if (!TextUtils.isEmpty(item.getRewardGold()) && !"0".equals(item.getRewardGold())) {
            holder.rewardIconView.setVisibility(View.VISIBLE);
            holder.taskGoldNumberView.setText(item.getRewardGold());
            Glide.with(holder.itemView.getContext()).load(item.getRewardIcon()).into(holder.rewardIconView);
        } else {
            holder.taskGoldNumberView.setText("");
            holder.rewardIconView.setVisibility(View.GONE);
        }

        // An empty tag icon hides the view, so a recycled layout cannot keep showing an image from
        // an earlier load.
        if (TextUtils.isEmpty(item.getTagIcon())) {
            holder.tagIconView.setVisibility(View.GONE);
        } else {
            holder.tagIconView.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext()).load(item.getTagIcon()).into(holder.tagIconView);
        }

        // A row counts as claimed when both counters are non-zero and times has reached maxTimes,
        // or when the step reward was already taken. For example, times 3 and maxTimes 3 gives
        // "已领取", while times 3 and maxTimes 0 does not. updateButtonState runs later and can
        // change the text again.
        if ((item.getTimes() != 0 && item.getMaxTimes() != 0 && item.getTimes() >= item.getMaxTimes()) || item.isHasGotStepRed()) {
            holder.timeView.setVisibility(View.GONE);
            holder.countDownTipsView.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.buttonView.setText("已领取");
            holder.buttonIconView.setVisibility(View.GONE);
        } else {
            holder.buttonIconView.setVisibility(View.GONE);
        }

        // The countdown is in seconds; multiplying by 1000L yields milliseconds in long
        // arithmetic, so large values do not overflow int. For example, 90 becomes 90000 ms.
        // updateButtonState shows buttonLayout in every branch, so the layout hidden here ends up
        // visible after bind.
        if (item.getCountdown() > 0 && !item.isHasGotStepRed()) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.countDownTipsView.setVisibility(View.VISIBLE);
            holder.buttonLayout.setVisibility(View.GONE);
            holder.timeView.setText(TimeUtils.formatCountdown(item.getCountdown() * 1000L));
        } else {
            holder.buttonLayout.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.GONE);
            holder.countDownTipsView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getContent2())) {
            holder.buttonTipsView.setVisibility(View.VISIBLE);
            holder.buttonTipsView.setText(item.getContent2());
        } else {
            holder.buttonTipsView.setVisibility(View.GONE);
        }
        // Only the last row drops its divider, so the card ends without a separator line.
        if (item.isLast()) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        // Corner shaping by row role. A middle row has square corners and side padding only. A
        // lone row (first and last) is rounded all round with padding on every side. A first row
        // rounds its top corners with top padding; a last row rounds its bottom corners with
        // bottom padding. The outer shape uses 15dp corners and the inner content 20dp corners.
        int topInset = DensityUtils.dp(8);
        float radius1 = DensityUtils.dp(20);
        float radius2 = DensityUtils.dp(15);
        if (!item.isFirst() && !item.isLast()) {
            ShapeDrawableBuilder shapeBuilder = holder.shapeLayout.getShapeDrawableBuilder();
            shapeBuilder.setRadius(0);
            shapeBuilder.intoBackground();
            ShapeDrawableBuilder contentBuilder = holder.contentLayout.getShapeDrawableBuilder();
            contentBuilder.setRadius(0);
            contentBuilder.intoBackground();
            holder.contentLayout.setPadding(topInset, 0, topInset, 0);
        } else if (item.isFirst() && item.isLast()) {
            ShapeDrawableBuilder shapeBuilder = holder.shapeLayout.getShapeDrawableBuilder();
            shapeBuilder.setRadius(radius2);
            shapeBuilder.intoBackground();
            ShapeDrawableBuilder contentBuilder = holder.contentLayout.getShapeDrawableBuilder();
            contentBuilder.setRadius(radius1);
            contentBuilder.intoBackground();
            holder.contentLayout.setPadding(topInset, topInset, topInset, topInset);
        } else if (item.isFirst()) {
            ShapeDrawableBuilder shapeBuilder = holder.shapeLayout.getShapeDrawableBuilder();
            shapeBuilder.setRadius(radius2, radius2, 0, 0);
            shapeBuilder.intoBackground();
            ShapeDrawableBuilder contentBuilder = holder.contentLayout.getShapeDrawableBuilder();
            contentBuilder.setRadius(radius1, radius1, 0, 0);
            contentBuilder.intoBackground();
            holder.contentLayout.setPadding(topInset, topInset, topInset, 0);
        } else if (item.isLast()) {
            ShapeDrawableBuilder shapeBuilder = holder.shapeLayout.getShapeDrawableBuilder();
            shapeBuilder.setRadius(0, 0, radius2, radius2);
            shapeBuilder.intoBackground();
            ShapeDrawableBuilder contentBuilder = holder.contentLayout.getShapeDrawableBuilder();
            contentBuilder.setRadius(0, 0, radius1, radius1);
            contentBuilder.intoBackground();
            holder.contentLayout.setPadding(topInset, 0, topInset, topInset);
        }
        // This must run after the steps above, because it overwrites buttonLayout visibility, the
        // button background and, for unfinished tasks, the button text.
        holder.updateButtonState();
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is inflated with attachToRoot false, as RecyclerView requires. The holder
        // also receives the user info provider that handleClick uses for the guide.
        return new ViewHolder(inflater.inflate(R.layout.new_home_task_layout, parent, false), infoProvider);
    }

    /**
     * Holds the row's views and a copy of the bound item's fields. It handles clicks on the card,
     * and it registers with EventBus only while its button is attached to the window.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnAttachStateChangeListener {
        private int position;
        private String title;
        private int moduleType;

        private TextView titleView;
        private TextView detailContentView;
        private TextView timeView;
        private TextView taskGoldNumberView;
        private TextView countDownTipsView;

        private ImageView iconView;
        private ImageView tagIconView;
        private ImageView rewardIconView;
        private ImageView buttonIconView;

        private RelativeLayout buttonLayout;

        private ShapeTextView buttonView;
        private TextView buttonTipsView;
        private View dividerView;
        private View rootView;
        private ShapeLinearLayout contentLayout;
        private ShapeConstraintLayout shapeLayout;

        private String url;
        private String taskType;
        private HomeTask.DataBean.ListBean bean;
        private String taskId;
        private int viewTime;
        private String rewardGold;
        private int todaySteps;
        private boolean hasGot;

        private final ProgressBar finishProgressBar;
        private ConstraintLayout finishProgressLayout;
        private final TextView finishProgressText;
        /**
         * Each holder creates its own view model. It is used only to request withdraw data after
         * the extra-ad event.
         */
        private WithdrawViewModel withdrawViewModel = new WithdrawViewModel();
        private UserInfoProvider dataProvider;

        private ViewGroup guideBtnLayout;

        ViewHolder(@NonNull View itemView, UserInfoProvider dataProvider) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.contentLay);
            iconView = itemView.findViewById(R.id.icon);
            buttonView = itemView.findViewById(R.id.button);
            buttonTipsView = itemView.findViewById(R.id.button_tips);
            buttonLayout = itemView.findViewById(R.id.button_lay);
            dividerView = itemView.findViewById(R.id.divider);
            detailContentView = itemView.findViewById(R.id.detail_content);
            titleView = itemView.findViewById(R.id.title);
            rewardIconView = itemView.findViewById(R.id.rewardIconIV);
            tagIconView = itemView.findViewById(R.id.tagIcon);
            countDownTipsView = itemView.findViewById(R.id.count_down_view_tips);
            taskGoldNumberView = itemView.findViewById(R.id.taskGoldNumberTV);
            timeView = itemView.findViewById(R.id.tv_time);
            rootView = itemView.findViewById(R.id.root_lay);
            buttonIconView = itemView.findViewById(R.id.button_icon);
            finishProgressBar = itemView.findViewById(R.id.pb_finish_progress);
            finishProgressLayout = itemView.findViewById(R.id.cl_finish_progress);
            shapeLayout = itemView.findViewById(R.id.shape_rl);
            //新手引导Layout
            guideBtnLayout = itemView.findViewById(R.id.guide_btn_lay);
            finishProgressText = itemView.findViewById(R.id.pb_finish_tv);

            // Only the card area is clickable, not the whole item view. Attach and detach of the
            // button drive EventBus registration.
            shapeLayout.setOnClickListener(this);
            buttonView.addOnAttachStateChangeListener(this);
            this.dataProvider = dataProvider;
        }

        /**
         * Picks one of three states from finish_num, which must parse as an integer or parseInt
         * throws. A value of -1 hides the progress bar. A positive value reaching need_num shows
         * full progress. Anything else, including 0, shows progress with "去完成". For example,
         * finish 2 and need 5 shows "2/5" and "去完成"; finish 0 and need 0 shows "0/0", because 0
         * fails the "> 0" test.
         */
        private void updateButtonState() {
            int need_num = bean.getNeed_num();
            int finish_num = Integer.parseInt(bean.getFinish_num());
            boolean is_tx = bean.isIs_tx();
            AppLog.d("每日任务信息", getLayoutPosition() + "   " + need_num + "   " + finish_num);
            if (finish_num == -1) {
                buttonLayout.setVisibility(View.VISIBLE);
                finishProgressLayout.setVisibility(View.GONE);
                // is_tx only changes which background image the button uses; the button stays
                // visible either way.
                if (is_tx) {
                    buttonView.setBackgroundResource(R.mipmap.icon_item_task_btn_enable_bg);
                } else {
                    buttonView.setBackgroundResource(R.mipmap.icon_item_task_btn_bg);
                }
            } else if (finish_num > 0 && finish_num >= need_num) {
                // Reaching this point for rule 1 with is_tx saves a persistent flag.
                // handleTaskAction also saves it when a finished rule 1 row is claimed.
                if (bean.rule_id == 1 && is_tx) {
                    SpHelper.putBoolean("KEY_IDIOM_TASK_WITHDRAWED", true);
                }
                detailContentView.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                finishProgressLayout.setVisibility(View.VISIBLE);

                finishProgressBar.setMax(need_num);
                finishProgressBar.setProgress(finish_num);
                finishProgressText.setText(finish_num + "/" + need_num);
                if (is_tx) {
                    buttonView.setBackgroundResource(R.mipmap.icon_item_task_btn_disable_bg);
                } else {
                    buttonView.setBackgroundResource(R.mipmap.icon_item_task_btn_enable_bg);
                }
            } else {
                detailContentView.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                finishProgressLayout.setVisibility(View.VISIBLE);

                finishProgressBar.setMax(need_num);
                finishProgressBar.setProgress(finish_num);
                finishProgressText.setText(finish_num + "/" + need_num);

                buttonView.setText("去完成");
                buttonView.setBackgroundResource(R.mipmap.icon_item_task_btn_bg);
            }
        }

        /**
         * Loads an ad through the shared presenter for the task placement. The request has no
         * listener; an AdLoadCallback built from the same request is passed instead.
         */
        private void loadInterstitialAd(Activity activity) {
            BestInterFullRewardAdPresenter adPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
            AdRequestBuilder request = new AdRequestBuilder(activity, 9000);
            request.setPlacement(AdPlacement.TASK_PLACEMENT, "", "");
            request.setListener(null);
            adPresenter.loadAd(activity, request.build(), new AdLoadCallback(request));
        }

        /**
         * Does nothing for a null activity or when the configured getSytxcs value is 0. Otherwise
         * it shows the extra-withdraw dialog fragment and records a show event. The activity must
         * be a HomeActivity, or the cast throws ClassCastException.
         */
        private void showWithdrawExtraDialog(Activity activity) {
            if (activity == null) {
                return;
            }
            if (AppGlobals.getAppConfig().getSytxcs() == 0) {
                return;
            }
            WithdrawExtraDialogFragment fragment = WithdrawExtraDialogFragment.obtainInstance();
            fragment.setCallback(new ExtraDialogListener() {
                @Override
                public void onAction() {

                }
            });

            fragment.showInManager(((HomeActivity) activity).getSupportFragmentManager());
            StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "ksptx10yuan-show");
        }

        // 从解码后的参数串中取出 url= 参数的值
        private String extractUrlParam(String url) {
            // The whole string is percent-decoded before splitting, so an encoded "&" inside the
            // value also splits. For example, "a=1&url=abc%26def" decodes to "a=1&url=abc&def" and
            // yields "abc". The first segment starting with "url=" wins; without one the result is
            // "". URLDecoder also turns "+" into a space.
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            String decoded = URLDecoder.decode(url);
            if (TextUtils.isEmpty(decoded)) {
                return "";
            }
            String[] split = decoded.split("&");
            if (split == null) {
                return "";
            }
            for (int i = 0; i < split.length; i++) {
                String it = split[i];
                if (!TextUtils.isEmpty(it) && it.startsWith("url=")) {
                    return it.substring(4);
                }
            }
            return "";
        }

        @Subscribe
        public void onWithdrawRefreshEvent(WithdrawRefreshEvent event) {
            // This handler has no thread mode, so it runs on the posting thread. It is reached
            // only while this holder is registered, either on attach or on a "kanguanggao" click.
            // The withdraw fragments' dismiss listeners post the event.
            showWithdrawExtraDialog((Activity) rootView.getContext());
        }

        //处理每日任务点击
        private void handleTaskAction(@NonNull HomeTask.DataBean.ListBean item) {
            // finish_num below need_num, including -1, counts as unfinished. The third
            // RecordTaskEvent flag is true only for a negative count. A finished row posts a claim
            // only while it is not yet withdrawn, so clicking a withdrawn, finished row does
            // nothing.
            int finish_num = Integer.parseInt(item.getFinish_num());
            int need_num = item.getNeed_num();
            if (finish_num < need_num) {
                // 1.存在未完成任务-->去完成 类型上报
                String eventName;
                // Rule ids 1, 2 and 3 each have their own click event name; any other positive
                // rule id falls back to the last name.
                if (item.rule_id == 1) {
                    eventName = "homepg_cgtask_click";
                } else if (item.rule_id == 2) {
                    eventName = "homepg_zqhbtask_click";
                } else if (item.rule_id == 3) {
                    eventName = "homepg_hbytask_click";
                } else {
                    eventName = "homepg_tchbtask_click";
                }
                // 埋点上报每日任务点击
                StatisticsHelper.getInstance().onEvent(AppConfig2.instance, eventName);

                // A rule 3 task still cooling down only shows a toast. The click is already
                // recorded by then, but no RecordTaskEvent is posted.
                if (item.rule_id == 3) {
                    if (item.getCountdown() > 0) {
                        ToastHelper.showToast("红包雨冷却中，请稍后再来!");
                        return;
                    }
                }
                EventBus.getDefault().post(new RecordTaskEvent(item, false, finish_num < 0));
            } else if (finish_num >= need_num) {
                // 2.当前item任务已全部完成，尚未提现时可领取
                if (!item.isIs_tx()) {
                    // Claiming a finished rule 1 task saves the same persistent flag that
                    // updateButtonState sets for withdrawn rule 1 rows.
                    if (item.rule_id == 1) {
                        SpHelper.putBoolean("KEY_IDIOM_TASK_WITHDRAWED", true);
                    }
                    EventBus.getDefault().post(new RecordTaskEvent(item, true, false));
                }
            }
        }

        //处理看视频点击
        private void onVideoTaskClick(@NonNull HomeTask.DataBean.ListBean item, Activity activity) {
            // 完成数须为合法数字
            Integer.parseInt(item.getFinish_num());
            // If finish_num is not numeric, the parseInt above throws before the dialog or the
            // statistics event is reached.
            showWithdrawExtraDialog(activity);
            StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "dailytask-vedio-click", "count-dailytask-vedio-click", "-1");
        }

        /**
         * Clicks are throttled by AppUtils.isFastClick before any routing. A row whose
         * countdown view is visible ignores the click, except rule 3 rows, whose countdown is
         * hidden first.
         */
        static final void handleClick(final ViewHolder holder, View view, JoinPoint proceedingJoinPoint) {
            // Routing continues only when AppUtils.isFastClick returns true.
            if (!AppUtils.isFastClick()) {
                return;
            }
            View itemView = holder.itemView;
            if (itemView == null) {
                return;
            }
            final Context context = itemView.getContext();

            // 红包雨任务隐藏倒计时
            if (holder.bean.rule_id == 3) {
                holder.timeView.setVisibility(View.GONE);
            }
            // timeView为空或倒计时可见时不执行点击事件
            if (context != null && holder.timeView != null && holder.timeView.getVisibility() != View.VISIBLE) {
                //新手引导
                if (holder.bean.isFirst()) {
                    // Each step of the chain is null-checked, so a missing provider, user info or
                    // data object gives false instead of throwing.
                    boolean isSuper = holder.dataProvider != null && holder.dataProvider.getUserInfo() != null && holder.dataProvider.getUserInfo().getData() != null
                            && holder.dataProvider.getUserInfo().getData().isXjhb_record();
                    GuideFingerHelper.INSTANCE.showGuide(2, isSuper);
                }
                //点击引导完成任务
                if (holder.bean.rule_id > 0) {
                    holder.handleTaskAction(holder.bean);
                    return;
                }

                // 按url中的动作参数跳转
                if (UrlUtils.hasActionParam(holder.url)) {
                    // The package-prefixed deep link is checked before any action name, so such a
                    // URL goes to the installed-app check whatever its action is. When the app is
                    // missing, an ad is loaded instead.
                    String action = UrlUtils.getActionParam(holder.url);
                    AppLog.d("HomeTaskItemViewBinder", "-----" + action + "-----");
                    if (!TextUtils.isEmpty(holder.url) && holder.url.startsWith("openapp.jdmobile:")) { // jd
                        if (AppInstallUtils.isAppInstalled(context, "com.jingdong.app.mall")) {
                            AppInstallUtils.openApp(context, "com.jingdong.app.mall", holder.url);
                            AppLog.i("HomeTaskItemViewBinder", "JD mUrl = " + holder.url);
                        } else {
                            // 显示插屏
                            holder.loadInterstitialAd((Activity) context);
                            AppLog.i("HomeTaskItemViewBinder", "is not install JD app");
                        }
                    } else if ("rewardVideo".equals(action)) {
                        // 显示插屏
                        holder.loadInterstitialAd((Activity) context);

                    } else if ("qwccy".equals(action)) {
                        // 趣玩成语页面设置
                        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                    } else if ("dati".equals(action)) {
                        // 答题页面设置
                        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_DT_PAGE));
                    } else if ("qunhongbao".equals(action)) {
                        // 红包群页面设置
                        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE));
                    } else if ("chouhongbao".equals(action)) {
                        // 抽红包
                        Intent intent = new Intent(context, InnerSplashActivityNew.class);
                        // The three splash launches differ only in the position extra they pass,
                        // which the splash activity reads on start.
                        intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION_KEY, 3);
                        context.startActivity(intent);
                    } else if ("flop".equals(action)) {
                        // 翻牌
                        Intent intent = new Intent(context, InnerSplashActivityNew.class);
                        intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION_KEY, 0);
                        context.startActivity(intent);
                        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "homepg_luckycard_click");
                    } else if ("byxjhb".equals(action)) {
                        // 现金红包
                        Intent intent = new Intent(context, CashRedEnvelopeActivity.class);
                        context.startActivity(intent);
                    } else if ("index_guideLottery".equals(action)) {
                        Intent intent = new Intent(context, InnerSplashActivityNew.class);
                        intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION_KEY, 2);
                        context.startActivity(intent);
                    } else if ("sjjetx".equals(action)) {
                        //限时提现-立即解锁
                        if (context instanceof HomeActivity) {
                            // The withdraw sheet opens only inside HomeActivity and is aimed at
                            // the row's withdraw id. When it is dismissed it posts
                            // WithdrawRefreshEvent, which every registered holder answers with
                            // showWithdrawExtraDialog. The statistics event is sent whether or not
                            // the sheet was shown.
                            WithdrawFragment withdrawFragment = WithdrawFragment.getInstance();
                            withdrawFragment.setDismissListener(new WithdrawFragment.OnFinishListener() {
                                @Override
                                public void onFinish() {
                                    EventBus.getDefault().post(new WithdrawRefreshEvent());
                                }
                            });
                            withdrawFragment.showWithTargetId(((HomeActivity) context).getSupportFragmentManager(), holder.bean.getWithdraw_id());
                        }
                        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "dailytask-click", "count-dailytask-click", "限时提现-立即解锁");
                    } else if ("xinrentixian".equals(action)) {
                        //新人提现-去提现
                        if (context instanceof HomeActivity) {
                            WithdrawFragment withdrawFragment = WithdrawFragment.getInstance();
                            withdrawFragment.setDismissListener(new WithdrawFragment.OnFinishListener() {
                                @Override
                                public void onFinish() {
                                    EventBus.getDefault().post(new WithdrawRefreshEvent());
                                }
                            });
                            withdrawFragment.showWithTargetId(((HomeActivity) context).getSupportFragmentManager(), holder.bean.getWithdraw_id());
                        }
                        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "dailytask-click", "count-dailytask-click", "新人提现-去提现");
                    } else if ("qiandaotixian".equals(action)) {
                        //签到提现-去提现
                        EventBus.getDefault().post(new MoneyWithDrawEvent());
                        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "dailytask-click", "count-dailytask-click", "签到提现-去提现");
                    } else if (action.contains("appInstall")) {
                        // 下载app
                        if (TextUtils.isEmpty(holder.url)) {
                            return;
                        }
                        if (holder.hasGot) {
                            ToastHelper.showToast("任务已经领取");
                        }

                        if (holder.bean != null) {
                            // An empty reward marks the row as claimed at once, both in the bean
                            // and on screen, before the link is opened.
                            if (TextUtils.isEmpty(holder.bean.getRewardGold())) {
                                holder.bean.setBtnContent("已领取");
                                holder.bean.setHasGotStepRed(true);
                                holder.hasGot = true;
                                holder.buttonView.setText("已领取");
                                holder.buttonView.setBackgroundResource(R.mipmap.home_icon_task_btn_non);
                            }
                        }

                        String link = holder.extractUrlParam(holder.url);
                        AppLog.i("HomeTaskItemViewBinder", "url =" + link);
                        // Any failure to start the view intent, such as no app handling the link,
                        // is caught and only logged.
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(link));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else if ("kanguanggao".equals(action)) {
                        // 看广告提现-去完成
                        if (!EventBus.getDefault().isRegistered(holder)) {
                            EventBus.getDefault().register(holder);
                        }
                        holder.onVideoTaskClick(holder.bean, (Activity) context);
                        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "dailytask-click", "count-dailytask-click", "看视频提现-去完成");
                    } else {
                        // Any other action goes to DispatchActivity with the reward, which is
                        // never empty after bind.
                        DispatchActivity.start(context, action, holder.rewardGold, AdPlacement.TASK_PLACEMENT);
                    }

                } else if (!TextUtils.isEmpty(holder.url) && (holder.url.startsWith("tbopen://") || holder.url.startsWith("tmall://") || holder.url.startsWith("taobao://") || holder.url.startsWith("m.taobao.com"))) { //taobao tmall
                    if (AppInstallUtils.isAppInstalled(context, "com.taobao.taobao")) {
                        AppInstallUtils.openApp(context, "com.taobao.taobao", holder.url);
                        AppLog.i("HomeTaskItemViewBinder", "taobao mUrl = " + holder.url);
                    } else {
                        holder.loadInterstitialAd((Activity) context);
                        AppLog.i("HomeTaskItemViewBinder", "is not install taobao app");
                    }
                } else {
                    AppLog.i("HomeTaskItemViewBinder", "url =" + holder.url);
                    // A title containing "红包雨" wins over any URL scheme and opens HbyActivity with
                    // the raw URL.
                    if (holder.title != null && holder.title.contains("红包雨")) {
                        Intent intent = new Intent(context, HbyActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", holder.url);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if (holder.url.startsWith("alipays:")) {
                        Log.e("gaohua", "moduleType:" + holder.moduleType);
                        // The tracking type depends on moduleType: 0 posts 6, anything else posts
                        // 10. If no activity can open the link, a dialog offers an install page
                        // instead.
                        EventBus.getDefault().post(new TaskTrackEvent(holder.moduleType == 0 ? 6 : 10, 1));
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(holder.url)));
                        } catch (Exception e) {
                            new AlertDialog.Builder(context).setMessage("未检测到支付宝客户端，请安装后重试。")
                                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                            context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }
                    } else {
                        // URLs containing "hpfx" post tracking type 11; all others use the same
                        // moduleType rule as above.
                        if (holder.url.contains("hpfx")) {
                            EventBus.getDefault().post(new TaskTrackEvent(11, 1));
                        } else {
                            EventBus.getDefault().post(new TaskTrackEvent(holder.moduleType == 0 ? 6 : 10, 1));
                        }
                        Intent intent = new Intent(context, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        // The web page receives the task's URL, title, id, view time, claimed
                        // state and the binder's position under these bundle keys.
                        bundle.putString("Url", holder.url);
                        bundle.putString("Title", holder.title);
                        bundle.putString("TaskId", holder.taskId);
                        bundle.putString("Task", "cashRed");
                        bundle.putInt("ViewTime", holder.viewTime);
                        bundle.putBoolean("HasGot", holder.hasGot);
                        bundle.putInt("position", holder.position);

                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                    // The click is reported with the row title only when the title is non-empty,
                    // for every branch of this fallback.
                    if (!TextUtils.isEmpty(holder.title)) {
                        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "homepg_h5ad_click", "title", holder.title);
                    }
                }
            }
        }

        static {
            // The static field has no initializer. Static blocks and field initializers run in
            // textual order, so giving staticPart one would reset the value set here.
            initJoinPoints();
        }

        private static JoinPoint.StaticPart staticPart;

        /**
         * Built once when the class loads. It describes the execution of onClick(View) on this
         * holder, which each click's join point refers to.
         */
        private static void initJoinPoints() {
            Factory aspectFactory = new Factory("NewHomeTaskItemViewBinder.java", ViewHolder.class);
            staticPart = aspectFactory.makeSJP("method-execution",
                    aspectFactory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.binder.NewHomeTaskItemViewBinder$ViewHolder", "android.view.View",
                            "v", "", "void"), 330);

        }

        @Override
        public void onClick(View v) {
            // 点击经切面处理后再执行 handleClick
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            ClickAspect.aspectOf().aroundClick(
                    new OnClickClosure(new Object[]{this, v, joinPoint})
                            .linkClosureAndJoinPoint(69648));
        }


        //引导事件：自动处理成语、转圈任务
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onGuideEvent(GuideEvent event) {
            // Only rows whose URL ends in "chengyu" or "zhuanquan" react. A "kanguanggao" row is
            // also registered but returns here. The event runs on the main thread.
            String url = bean.getUrl();
            if (!url.endsWith("chengyu") && !url.endsWith("zhuanquan")) {
                return;
            }
            if (event != null) {
                // Step 0 triggers only the "chengyu" row and step 1 only the "zhuanquan" row. Any
                // other step, or a null event, does nothing.
                switch (event.getStep()) {
                    case 0:
                        //只处理成语
                        if (url.endsWith("chengyu")) {
                            handleTaskAction(bean);
                        }
                        break;
                    case 1:
                        //只处理转圈
                        if (url.endsWith("zhuanquan")) {
                            handleTaskAction(bean);
                        }
                        break;
                }
            }
        }


        //处理提现任务事件
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onTaskWithdrawEvent(TaskWithdrawEvent event) {
            if (event == null) {
                return;
            }
            // taskType is String.valueOf of the URL, so a row bound with a null URL matches the
            // type "null". Only the row whose type matches reacts.
            if (taskType.equals(event.getType())) {
                // The withdraw-ad position posts a claim for this row. Position 24001 instead
                // finishes the extra-ad path: it asks the static dialog to refresh if one is set,
                // posts ExtraAdFinishEvent and requests the user's withdraw data.
                if (event.getPosition() == AdPlacement.WITHDRAW_AD_POSITION) {
                    EventBus.getDefault().post(new RecordTaskEvent(bean, true, false));
                } else if (event.getPosition() == 24001) { // 额外广告
                    Log.e("gaohua", "额外广告结束:0000");
                    if (popupDialog != null) {
                        ((WithdrawExtraDialog) popupDialog).requestAfterDelay();
                    }
                    EventBus.getDefault().post(new ExtraAdFinishEvent());
                    withdrawViewModel.reqWithdrawData(UserManager.getInstance().getUserId(), "1", "userInfo");
                }
            }
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // bean is set by onBindViewHolder, which RecyclerView runs before attaching the row.
            // Registration is limited to the three suffixes checked below.
            String url = bean.getUrl();
            //只为成语、转圈、看广告任务注册事件
            if (!url.endsWith("chengyu") && !url.endsWith("zhuanquan") && !url.endsWith("kanguanggao")) {
                return;
            }
            //KEY-注意：防止重复注册,会报异常
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Detaching removes any registration, including one made by a "kanguanggao" click.
            // This keeps a holder whose button is off screen from receiving events.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }
}
