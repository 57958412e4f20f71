/*
 * Drives the result panel shown after a quiz answer. createView inflates view_answer_done and
 * binds its widgets. After that, setQuestion, updatePage, onAnswerResult and onLifeAdded write
 * server data into the shared questionBean and redraw the stamina, red-package and withdrawal
 * areas through refreshLife. Clicks travel through ClickAspect and a DoneClickClosure to
 * handleClick, which ends in AnswerDoneCallback, AnswerPageListener, an ad presenter or finishing
 * the activity. A CountDownTimer shows the stamina recovery time, and both its end and the end of
 * the money animation ask the callback to reload user info. createView must run before the data
 * methods, because refreshLife writes to the bound views without checking them for null.
 */
package com.garrilix.answer.view;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.garrilix.ad.msdk.presenter.BannerAdPresenter;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.common.app.AppConfig2;
import com.garrilix.common.bean.UserProfileBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerRedBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.QuestionsBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.event.AdPlacement;
import com.garrilix.common.music.SoundManager;
import com.garrilix.common.utils.AppUtils;
import com.garrilix.common.utils.DateUtil;
import com.garrilix.common.utils.MoneyFormatUtil;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.utils.TimeUtils;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonAdapter;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

import unnamed.AdCloseListener;
import unnamed.AnswerDoneCallback;
import unnamed.AnswerPageListener;
import unnamed.AppLog;
import unnamed.ClickAspect;
import unnamed.RewardAdListener;
import unnamed.RewardAdRequest;
import unnamed.SpHelper;

public class AnswerDoneView implements View.OnClickListener {

    /**
     * Built once in the static block and passed to every onClick, so each click join point shares
     * the same method signature.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * True from startCountdown until cancelCountdown, which makes a repeated startCountdown a
     * no-op while a timer runs.
     */
    private boolean timerRunning;
    private AnswerDoneCallback answerCallback;
    AnswerPageListener pageListener;
    /**
     * Root of the inflated panel, returned by getView; it stays null until createView has run, and
     * setDoneVisible does nothing before then.
     */
    private FrameLayout doneView;
    private CountDownTimer countDownTimer;
    private TextView lifeTimeTv;
    private TextView lifeSumTv;
    private TextView txMoneyTv;
    private FrameLayout topRedPackageLay;
    private TextView topRedPackageTipsTv;
    private TextView levelTv;
    private ImageView toHomeIv;
    private ImageView nextIv;
    private ImageView toExplainIv;
    private TextView getMoneyTipsTv;
    private FrameLayout adContainer;

    // 分析内容
    private View questionAnalyzeLay;

    // 奖励弹窗
    private View openRedLay;
    /**
     * Holds the red-package items of openRedLay; it receives its adapter on the first showOpenRed
     * call.
     */
    private GridView openRedGrid;

    private Activity activity;
    private FrameLayout moneyAnimLay;
    private LottieAnimationView addMoneyLav;
    private TextView addMoneyTv;
    /**
     * Last list passed to showOpenRed, which ItemClickListener reads by grid position, so it must
     * stay the list that the adapter shows.
     */
    List<AnswerRedBean> redList;
    CommonAdapter<AnswerRedBean> redAdapter;
    /**
     * Set by ItemClickListener to the tapped package and kept afterwards; an opened package has
     * status 0.
     */
    AnswerRedBean selectedRed;

    /**
     * Shared state: set by setQuestion, patched by updatePage, onAnswerResult and onLifeAdded, and
     * read by refreshLife and handleClick.
     */
    private QuestionIdiomBean questionBean;
    /**
     * Seconds left on the stamina timer, lowered by one on each tick. refreshLife compares it with
     * the server's next_live_time to decide whether to restart the timer.
     */
    private int countdownSeconds;
    /**
     * Fetched on the first reward ad that is not the single interstitial, then reused.
     */
    private BestInterFullRewardAdPresenter rewardAdPresenter;
    private LottieAnimationView clickRightLav;
    /**
     * Latest answer result; a next-button tap does nothing until onAnswerResult has stored one.
     */
    private AnswerResultBean resultBean;

    static {
        // Runs at class load, so the static part exists before any onClick can use it.
        initStaticParts();
    }

    public AnswerDoneView(Activity activity, AnswerDoneCallback answerCallback, AnswerPageListener pageListener) {
        this.activity = activity;
        this.answerCallback = answerCallback;
        this.pageListener = pageListener;
    }

    /**
     * Flips the explanation layer on each toExplainIv tap, and does nothing before bindViews has
     * found the layer.
     */
    private void toggleAnalyze() {
        if (questionAnalyzeLay == null) {
            return;
        }
        if (questionAnalyzeLay.getVisibility() == View.VISIBLE) {
            questionAnalyzeLay.setVisibility(View.GONE);
        } else {
            questionAnalyzeLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called before home, next and backdrop actions so the explanation layer never stays open over
     * what comes next.
     */
    private void hideAnalyze() {
        if (questionAnalyzeLay != null && questionAnalyzeLay.getVisibility() == View.VISIBLE) {
            questionAnalyzeLay.setVisibility(View.GONE);
        }
    }

    /**
     * A wrong answer swaps the next button for the revive image and hides the explain button; a
     * right one shows it again.
     */
    private void showResult(AnswerResultBean bean, QuestionsBean question, UserProfileBean user) {
        // Builds the level title from the question number, e.g. 12 gives "第12关".
        levelTv.setText("第" + question.getQuestion_num() + "关");
        if (bean.isRight()) {
            nextIv.setImageResource(R.mipmap.dialog_answer_next);
            toExplainIv.setVisibility(View.VISIBLE);
        } else {
            nextIv.setImageResource(R.mipmap.dialog_answer_revive);
            toExplainIv.setVisibility(View.GONE);
        }
        // An empty or null rule message hides the tip. Otherwise the message is parsed as HTML in
        // compact mode, so tags in the server text render as styling.
        if (TextUtils.isEmpty(bean.getWithdraw_rule_msg())) {
            getMoneyTipsTv.setVisibility(View.GONE);
        } else {
            getMoneyTipsTv.setVisibility(View.VISIBLE);
            getMoneyTipsTv.setText(Html.fromHtml(bean.getWithdraw_rule_msg(), Html.FROM_HTML_MODE_COMPACT));
        }
        setRightAnimation(bean.isRight());
    }

    /**
     * Shows the banner only when ads are enabled and the container was bound. The presenter is the
     * shared instance for this activity, tagged with this page's label.
     */
    private void loadAd() {
        if (AppConfig2.instance.isAdDisabled()) {
            return;
        }
        if (adContainer == null) {
            return;
        }
        adContainer.setVisibility(View.VISIBLE);
        BannerAdPresenter bannerAdPresenter = BannerAdPresenter.getInstance(activity);
        bannerAdPresenter.setParams(false, "答题结果页", "");
        bannerAdPresenter.show(activity, adContainer);
    }

    /**
     * onclick 单击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // Packs this view, the clicked View and a new join point into a DoneClickClosure and hands
        // it to ClickAspect.aroundClick. The closure's run calls handleClick with the same three
        // values.
        JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
        ClickAspect aspect = ClickAspect.aspectOf();
        Object[] args = {this, v, point};
        aspect.aroundClick(new DoneClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    // 单击事件的实际处理，由切面回调
    static final void handleClick(AnswerDoneView answerDoneView, View v, JoinPoint point) {
        // Returns before any branch when AppUtils.isFastClick() refuses, so a blocked click has no
        // side effects.
        if (!AppUtils.isFastClick()) {
            return;
        }
        // One branch per bound view id; an id that is not listed falls through with no effect.
        int id = v.getId();
        // Tapping the backdrop of the red-package layer closes it.
        if (id == R.id.openRedLay) {
            if (answerDoneView.openRedLay.getVisibility() == View.VISIBLE) {
                answerDoneView.openRedLay.setVisibility(View.GONE);
            }
        } else if (id == R.id.topRedPackageIv) {
            // Needs a positive remove_red_num. With the layer open, the tap closes it; otherwise
            // the callback opens a package. A null question or a count of 0 or less shows the "all
            // opened today" toast.
            if (answerDoneView.questionBean != null && answerDoneView.questionBean.getRemove_red_num() > 0) {
                if (answerDoneView.openRedLay.getVisibility() == View.VISIBLE) {
                    answerDoneView.openRedLay.setVisibility(View.GONE);
                } else {
                    if (answerDoneView.answerCallback != null) {
                        answerDoneView.answerCallback.openRedPackage();
                    }
                }
            } else {
                ToastHelper.showToast("今日红包已拆完，请明日再来");
            }
        } else if (id == R.id.toTxIv) {
            //跳转提现
            BaseReplaceFragmentActivity.replaceFragment(new UserWalletFragment(), answerDoneView.activity);
        } else if (id == R.id.lifeAddIv) {
            // Passes the stamina URL from the current question to the page listener; it does
            // nothing before setQuestion.
            if (answerDoneView.questionBean != null && answerDoneView.pageListener != null) {
                answerDoneView.pageListener.openLifeUrl(answerDoneView.questionBean.getTi_li_url());
            }
        } else if (id == R.id.toHomeIv) {
            answerDoneView.hideAnalyze();
            // Finishes the activity only while it is not destroyed, which returns the user to the
            // screen below.
            if (answerDoneView.activity != null && !answerDoneView.activity.isDestroyed()) {
                // 跳转主页
                answerDoneView.activity.finish();
            }
        } else if (id == R.id.toNextIv) {
            SoundManager.INSTANCE.playAnswerClick();
            answerDoneView.hideAnalyze();
            // Needs a stored result, a user profile and a callback; without any of them, the tap
            // only plays the click sound and hides the explanation.
            if (answerDoneView.resultBean == null || answerDoneView.questionBean.getUser_profile() == null
                    || answerDoneView.answerCallback == null) {
                return;
            }
            // With 0 or fewer lives, the listener's no-stamina dialog is shown and neither an ad
            // nor the next question follows. A null live object skips this check.
            if (answerDoneView.questionBean.getLive() != null && answerDoneView.questionBean.getLive().getLives() <= 0) {
                // 弹关闭体力提示
                if (answerDoneView.pageListener != null) {
                    answerDoneView.pageListener.showNoLifeDialog(answerDoneView.questionBean.getLive());
                }
                return;
            }
            // A right answer with close_red_num of 0 or 1 goes straight to the next question; 2 or
            // more first shows a reward ad for NEXT_QUESTION. A wrong answer shows the single
            // interstitial for REVIVE.
            if (answerDoneView.resultBean.isRight()) {
                if (answerDoneView.questionBean.getUser_profile().getClose_red_num() < 2) {
                    // 不会强制看广告
                    answerDoneView.answerCallback.beforeNextQuestion();
                    // 下一关
                    answerDoneView.answerCallback.nextQuestion(false);
                } else {
                    // 强制看广告
                    answerDoneView.showRewardAd(false, AdPlacement.NEXT_QUESTION);
                }
            } else {
                answerDoneView.showRewardAd(true, AdPlacement.REVIVE);
            }
        } else if (id == R.id.dialogLay) {
            answerDoneView.hideAnalyze();
        } else if (id == R.id.toExplainIv) {
            answerDoneView.toggleAnalyze();
        }
    }

    /**
     * Clears the running flag and drops the timer; it may be called when no timer exists.
     */
    private void cancelCountdown() {
        timerRunning = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Ignored while a timer runs. refreshLife cancels first when the time has changed, so only an
     * unchanged time keeps the old timer.
     */
    private void startCountdown(int time) {
        if (timerRunning) {
            return;
        }
        countdownSeconds = time;
        cancelCountdown();
        timerRunning = true;
        // Total length is the given seconds in milliseconds, with a tick every second: 90 gives
        // 90000 ms.
        countDownTimer = new CountDownTimer(countdownSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks stop drawing once the activity is gone. Each tick shows countdownSeconds
                // and then lowers it, so with 90 the first tick shows 90 seconds and the next 89,
                // never going below 0.
                if (isActivityGone()) {
                    return;
                }
                if (lifeTimeTv != null) {
                    lifeTimeTv.setText(TimeUtils.formatCountDown(countdownSeconds));
                    if (countdownSeconds > 0) {
                        countdownSeconds -= 1;
                    }
                }
            }

            @Override
            public void onFinish() {
                // At the end, the timer resets, shows "00:00" and asks the callback for user info,
                // which can bring a new next_live_time through later updates.
                if (isActivityGone()) {
                    return;
                }
                cancelCountdown();
                lifeTimeTv.setText("00:00");
                refreshUserInfo();
            }
        }.start();
    }

    /**
     * A right answer shows and plays the tick animation; a wrong one stops it and removes it from
     * the layout.
     */
    private void setRightAnimation(boolean isAnswerRight) {
        if (clickRightLav == null) {
            return;
        }
        if (isAnswerRight) {
            clickRightLav.setVisibility(View.VISIBLE);
            clickRightLav.playAnimation();
        } else {
            clickRightLav.cancelAnimation();
            clickRightLav.setVisibility(View.GONE);
        }
    }

    /**
     * Prefixes the formatted amount with "+", so "0.30" shows as "+0.30". The layer is hidden
     * again by the animation-end listener set in setupLottie.
     */
    private void showAddMoney(String amount) {
        if (moneyAnimLay == null || addMoneyLav == null || addMoneyTv == null) {
            return;
        }
        addMoneyTv.setText("+" + amount);
        moneyAnimLay.setVisibility(View.VISIBLE);
        addMoneyLav.playAnimation();
    }

    /**
     * Builds the static part that onClick wraps in each join point; its name, type and signature
     * strings describe AnswerDoneView.onClick(View).
     */
    private static void initStaticParts() {
        Factory factory = new Factory("AnswerDoneView.java", AnswerDoneView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrilix.answer.view.AnswerDoneView",
                        "android.view.View", "v", "", "void"), 175);
    }

    /**
     * Views kept only as locals still get this class as their click listener, so all their taps
     * reach handleClick by id.
     */
    private void bindViews(FrameLayout view) {
        lifeTimeTv = view.findViewById(R.id.lifeTimeTv);
        lifeSumTv = view.findViewById(R.id.lifeSumTv);
        ImageView lifeAddIv = view.findViewById(R.id.lifeAddIv);
        txMoneyTv = view.findViewById(R.id.txMoneyTv);
        ImageView toTxIv = view.findViewById(R.id.toTxIv);
        topRedPackageLay = view.findViewById(R.id.topRedPackageLay);
        ImageView topRedPackageIv = view.findViewById(R.id.topRedPackageIv);
        topRedPackageTipsTv = view.findViewById(R.id.topRedPackageTipsTv);
        levelTv = view.findViewById(R.id.levelTv);
        ImageView titleIv = view.findViewById(R.id.titleIv);
        toHomeIv = view.findViewById(R.id.toHomeIv);
        nextIv = view.findViewById(R.id.toNextIv);
        toExplainIv = view.findViewById(R.id.toExplainIv);
        getMoneyTipsTv = view.findViewById(R.id.getMoneyTipsTv);
        adContainer = view.findViewById(R.id.tt_express_container);

        //答案分析层
        questionAnalyzeLay = view.findViewById(R.id.questionAnalyzeLay);
        View dialogLay = view.findViewById(R.id.dialogLay);
        clickRightLav = view.findViewById(R.id.clickRightLav);
// 设置点击事件
        dialogLay.setOnClickListener(this);
        toHomeIv.setOnClickListener(this);
        nextIv.setOnClickListener(this);
        toExplainIv.setOnClickListener(this);

        // 打开红包
        openRedLay = view.findViewById(R.id.openRedLay);
        openRedGrid = view.findViewById(R.id.openRedGv);
        // 金额动画
        moneyAnimLay = view.findViewById(R.id.moneyAnimLay);
        addMoneyLav = view.findViewById(R.id.addMoneyLav);
        addMoneyTv = view.findViewById(R.id.addMoneyTv);

        openRedLay.setOnClickListener(this);
        lifeAddIv.setOnClickListener(this);
        toTxIv.setOnClickListener(this);
        topRedPackageIv.setOnClickListener(this);
        // Runs after addMoneyLav is bound, because setupLottie skips its work when that view is
        // null.
        setupLottie();
    }


    /**
     * Loads reward_tips.json, with images from the reward_tips asset folder, and plays it once
     * (repeat count 0) each time showAddMoney runs.
     */
    private void setupLottie() {
        if (addMoneyLav == null) {
            return;
        }
        addMoneyLav.setRenderMode(RenderMode.AUTOMATIC);
        addMoneyLav.setImageAssetsFolder("reward_tips");
        addMoneyLav.setAnimation("reward_tips.json");
        addMoneyLav.setRepeatCount(0);
        addMoneyLav.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the money animation ends, the layer hides and user info is reloaded, so the
                // new balance is fetched after the animation and not during it.
                if (isActivityGone()) {
                    return;
                }
                if (addMoneyLav == null || moneyAnimLay == null) {
                    return;
                }
                addMoneyLav.pauseAnimation();
                moneyAnimLay.setVisibility(View.GONE);
                AppLog.d("AnswerPresenter", "---onAnimationEnd---getUserInfo--");
                refreshUserInfo();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * true shows the single interstitial; once it closed, its position is posted as a watched
     * video's is. false uses the cached reward presenter.
     */
    private void showRewardAd(boolean showSingleAd, int fromWhere) {
        if (showSingleAd) {
            InterFullSinglePresenter.Companion.getInstance(activity).showAd(fromWhere, new AdCloseListener() {
                @Override
                public void onAdClose() {
                    EventBus.getDefault().post(new AdPlacement(fromWhere, null, null, true, null, null, null));
                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdError() {

                }
            }, activity);
        } else {
            if (rewardAdPresenter == null) {
                rewardAdPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
            }
            // Tags the request with the ad placement and passes it to a RewardAdListener, which
            // receives the result of the ad.
            RewardAdRequest request = new RewardAdRequest(activity, 5000);
            request.setTaskInfo(fromWhere, "", "");
            rewardAdPresenter.showAd(activity, request.getAdParams(), new RewardAdListener(request));
        }
    }

    /**
     * Null, finishing or destroyed all count as gone. The public entry points and the timer and
     * animation callbacks check this first, so they never touch views of a dead activity.
     */
    private boolean isActivityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }


    /**
     * Redraws from questionBean and returns at once when the question or its live object is
     * missing.
     */
    private void refreshLife() {
        if (questionBean == null || questionBean.getLive() == null) {
            return;
        }
        LiveBean liveBean = questionBean.getLive();
        // 体力恢复时间、体力
        // 体力
        lifeSumTv.setText("" + liveBean.getLives());
        // 体力恢复时间
        int nextLiveTime = liveBean.getNext_live_time();
        // A positive next_live_time runs the countdown, 0 shows "00:00" and a negative value stops
        // the timer and shows "已满".
        if (nextLiveTime > 0) {
            // Restarts only on a new value: with 45 seconds left and a server value of 45 the
            // timer keeps running, while 300 cancels it and starts again from 300.
            if (countdownSeconds != nextLiveTime) {
                cancelCountdown();
            }
            startCountdown(nextLiveTime);
        } else if (nextLiveTime == 0) {
            cancelCountdown();
            lifeTimeTv.setText("00:00");
        } else {
            cancelCountdown();
            lifeTimeTv.setText("已满");
        }
        // A negative count hides the red-package area. A count of 0 shows the icon but hides the
        // badge while keeping its space, and a positive count shows the badge number.
        if (questionBean.getRemove_red_num() < 0) {
            topRedPackageLay.setVisibility(View.GONE);
        } else {
            int redNum = questionBean.getRemove_red_num();
            topRedPackageLay.setVisibility(View.VISIBLE);
            topRedPackageTipsTv.setVisibility(redNum == 0 ? View.INVISIBLE : View.VISIBLE);
            topRedPackageTipsTv.setText(redNum + "");
        }
        // 钱相关
        txMoneyTv.setText(MoneyFormatUtil.formatLimit(questionBean.getWithdrawal_limit()));
    }

    /**
     * 更新用户信息
     */
    private void refreshUserInfo() {
        if (answerCallback != null) {
            answerCallback.getUserInfo();
        }
    }

    /**
     * 打开红包
     *
     * @param redlist 需要打开
     */
    public void showOpenRed(List<AnswerRedBean> redlist) {
        // Ignores null or empty lists and calls made before createView. It creates the adapter
        // once and later only swaps its data, and it sets a new item listener on every call.
        if (isActivityGone()) {
            return;
        }
        if (redlist == null || redlist.isEmpty()) {
            return;
        }
        if (openRedLay == null) {
            return;
        }
        this.redList = redlist;
        openRedLay.setVisibility(View.VISIBLE);
        if (redAdapter == null) {
            redAdapter = new CommonAdapter<AnswerRedBean>(activity, R.layout.item_answer_red, redList) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, AnswerRedBean item, int position) {
                    ImageView imageView = (ImageView) helper.getView(R.id.redIv);
                    // Only packages with status 1 stay enabled; ItemClickListener sets a package's
                    // status to 0 when it is opened, which greys it out.
                    imageView.setEnabled(item.getStatus() == 1);
                }
            };
            openRedGrid.setAdapter(redAdapter);
        } else {
            redAdapter.replaceAll(redList);
        }
        openRedGrid.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * 显示答题结束弹窗
     *
     * @param isVisible true 显示
     */
    public void setDoneVisible(boolean isVisible) {
        if (doneView == null) {
            return;
        }
        if (isVisible) {
            doneView.setVisibility(View.VISIBLE);
        } else {
            doneView.setVisibility(View.GONE);
        }
    }

    /**
     * 答题结果
     *
     * @param bean 答题结果
     */
    public void onAnswerResult(AnswerResultBean bean) {
        // Needs a question from setQuestion first. A user_live in the result replaces the stored
        // stamina before the result and banner are shown.
        if (isActivityGone()) {
            return;
        }
        if (questionBean == null) {
            return;
        }
        resultBean = bean;
        if (bean.getUser_live() != null) {
            questionBean.setLive(bean.getUser_live());
            refreshLife();
        }
        showResult(bean, questionBean.getQuestions(), questionBean.getUser_profile());
        // 加载原生广告
        loadAd();
    }


    /**
     * 创建结束页面
     */
    public void createView(Bundle savedInstanceState) {
        if (activity == null) {
            return;
        }
        // Inflated without a parent; the caller attaches it by way of getView.
        doneView = ((FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_answer_done, null));
        // 绑定视图
        bindViews(doneView);
        onInitDone();
    }


    public void setQuestion(QuestionIdiomBean question) {
        if (isActivityGone()) {
            return;
        }
        // A null question, or one without a questions list, is ignored and the previous question
        // stays.
        if (question != null && question.getQuestions() != null) {
            this.questionBean = question;
            refreshLife();
        }
    }


    /**
     * 更新界面
     *
     * @param pageBean 参数
     */
    public void updatePage(AnswerPageBean pageBean) {
        if (isActivityGone()) {
            return;
        }
        if (pageBean == null || questionBean == null) {
            return;
        }
        // Copies the red-package count, withdrawal limit and first-red flag. Stamina is replaced
        // only when the page carries it; then everything is redrawn.
        questionBean.setRemove_red_num(pageBean.getRemove_red_num());
        questionBean.setWithdrawal_limit(pageBean.getWithdrawalLimit());
        questionBean.setIs_first_get_question_red(pageBean.isIs_first_get_question_red());
        if (pageBean.getLive() != null) {
            questionBean.setLive(pageBean.getLive());
        }
        refreshLife();
    }

    public View getView() {
        return doneView;
    }

    //初始化，逻辑处理
    private void onInitDone() {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onDestroy() {
        // Stops the timer so its ticks and its final user-info request do not run after the page
        // is destroyed.
        cancelCountdown();
    }

    public void onRedReceived(RedPackageBean packageBean) {
        if (isActivityGone()) {
            return;
        }
        // 开始播放
        String red = MoneyFormatUtil.formatRed(packageBean.getRed());
        showAddMoney(red);
    }


    public void onLifeAdded(LiveBean liveBean) {
        if (isActivityGone()) {
            return;
        }
        ToastHelper.showToast("增加体力成功！");
        // Replaces the stored stamina and redraws it only when both the question and the new value
        // exist.
        if (questionBean != null && liveBean != null) {
            questionBean.setLive(liveBean);
            refreshLife();
        }
        // When DateUtil.isWithinDays(7) returns false and a listener exists, the stamina ad is
        // shown and today's date is stored under KEY_CP_AD_LIFE.
        if (!DateUtil.isWithinDays(7)) {
            if (pageListener != null) {
                pageListener.showLifeAd();
                // 记录添加体力广告
                SpHelper.put("KEY_CP_AD_LIFE", DateUtil.today());
            }
        }

    }
}
