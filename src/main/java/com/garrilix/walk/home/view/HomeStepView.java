/*
 * Runs the home tab's step screen: setup inflates the layout, registers a binder per item class on
 * a MultiTypeAdapter, asks the presenter for data and binds the step-counting service. Presenter
 * results arrive through showHomeData and showError, which replace the shared items list, switch
 * the empty and loading views and start whichever countdowns the new items need. Four
 * java.util.Timer loops then edit items in place on the UI thread: 1100 ms countdowns for video
 * tasks, list tasks and header tasks, and a 3000 ms poll of the step service. EventBus events
 * patch the header at index 0, and destroy must be called to unregister, cancel every timer and
 * unbind.
 */
package com.garrilix.walk.home.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.app.AppConfig2;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.HomeUpdateFloatViewEvent;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.common.event.AdPlacement;
import com.garrilix.common.event.SignInEvent;
import com.garrilix.common.utils.AppUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.presenter.HomePresenter;
import com.garrilix.walk.home.view.binder.AtmTaskBinder;
import com.garrilix.walk.home.view.binder.CategoryTitleBinder;
import com.garrilix.walk.home.view.binder.ImageTaskBinder;
import com.garrilix.walk.home.view.binder.ListItemBinder;
import com.garrilix.walk.home.view.binder.LotteryTaskBinder;
import com.garrilix.walk.home.view.binder.MeDividerBinder;
import com.garrilix.walk.home.view.binder.SingleImageTaskBinder;
import com.garrilix.walk.home.view.binder.ToolImageBinder;
import com.garrilix.walk.home.view.binder.UserInfoBinder;
import com.garrilix.walk.home.view.binder.VideoTaskBinder;
import com.garrilix.walk.utils.MoneyUtils;
import com.garrilix.walk.widget.FloatingWidget;
import com.today.step.lib.TodayStepService;
import com.today.step.lib.TodayStepManager;
import com.today.step.lib.ISportStepInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppLog;
import unnamed.GoldCallback;
import unnamed.HomeCallback;
import unnamed.HomeTaskListener;
import unnamed.SpHelper;
import unnamed.ThreadUtils;
import unnamed.WeakHandler;

public class HomeStepView implements WeakHandler.HandlerCallback, PullRefreshLayout.OnRefreshListener, GoldCallback, HomeTaskListener {

    private String logTag = "HomeStepView";
    /**
     * Package-private because CashRedEnvelopeClickListener starts its activity from it; may be
     * null, which setup and that listener both check before use.
     */
    final Activity activity;
    private HomePresenter presenter;
    private boolean hasError;
    /**
     * Package-private so the click listeners in this package can reach it; every use here and in
     * CallbackClickListener checks it for null first.
     */
    HomeCallback homeCallback;

    //定时器进行的标识变量
    private boolean stepTimerRunning;
    /**
     * Each start method sets its flag before scheduling and returns at once while the flag is set,
     * so repeated data loads and service reconnects do not stack extra timers on the same items.
     */
    private boolean videoCountdownRunning;
    private boolean listCountdownRunning;
    private boolean taskCountdownStarted;

    private RelativeLayout rootView;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private ProgressBar loadingBar;
    private MultiTypeAdapter adapter;
    /**
     * The timers walk this list and notify the adapter at the same index, so it must stay in the
     * order last handed to adapter.setItems; index 0 is expected to hold the HomeMainUserInfo
     * header.
     */
    private List<Object> items = new ArrayList<>();
    private PullRefreshLayout refreshLayout;
    private XLinearLayoutManager layoutManager;
    private FloatingWidget floatingWidget;
    private LinearLayout animationLayout;

    private final WeakHandler handler = new WeakHandler(this);

    private HomeMainUserInfo userInfo;// 主界面的用户信息

    private Timer videoTimer;
    private Timer listTimer;
    private Timer stepTimer;
    private Timer taskTimer;

    /**
     * The service count plus AppConfig2.stepOffset. The poll compares against it so the header is
     * only refreshed when the value changes.
     */
    private int stepCount;// 步数

    /**
     * 步数服务
     */
    private ISportStepInterface stepService;
    /**
     * Set inside the bindService call and nulled by destroy after unbinding, so a second destroy
     * does not unbind again.
     */
    private ServiceConnection stepConnection;

    public HomeStepView(Activity activity, HomePresenter homePresenter, HomeCallback callback) {
        this.activity = activity;
        this.presenter = homePresenter;
        this.homeCallback = callback;
    }

    /**
     * Order matters: EventBus is registered before data is requested so sign-in and gold events
     * are not missed, and initViews runs before requestHomeData because showHomeData returns early
     * while adapter is null.
     */
    public void setup(Bundle savedInstanceState) {
        if (activity == null) return;
        EventBus.getDefault().register(this);
        rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.home_step_view, null);
        initViews();
        SpHelper.putInt("KEY_TO_MAIN_ACTIVITY", 1);
        AppUtils.init();
        
        //请求数据接口
        requestHomeData();
        bindStepService();
    }

    /**
     * Starts the service through TodayStepManager, then with an explicit intent that carries the
     * notification preference, then binds it so the count can be read over the AIDL interface.
     */
    private void bindStepService() {
        TodayStepManager.startTodayStepService(AppConfig2.instance);
        Intent startIntent = new Intent(activity, TodayStepService.class);
        startIntent.putExtra("enableNotification", SpHelper.getBoolean("KEY_SHOW_NOTIFICATION_BAR", true));
        // If startService throws, the exception is dropped and binding still goes ahead;
        // BIND_AUTO_CREATE lets the bind create the service by itself.
        try {

            activity.startService(startIntent);

        } catch (Exception e) {

        }
        // The connection is stored in stepConnection in the same expression, so destroy can later
        // unbind the exact object passed here.
        activity.bindService(startIntent, stepConnection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        stepService = ISportStepInterface.Stub.asInterface(service);
                        try {
                            // The header shows the service count plus the configured offset, e.g.
                            // 4200 steps from the service and a stepOffset of 300 give stepCount
                            // 4500, written to the header at once.
                            stepCount = stepService.getCurrentTimeSportStep() + AppConfig2.stepOffset;
                            updateStepInUserInfo();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        AppLog.i(logTag, "----initSetp----onServiceConnected 服务已启动");
                        // The poll starts only after the first read, so the header gets a value
                        // without waiting for the first tick.
                        startStepCounting();
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                    }
                },
                Context.BIND_AUTO_CREATE);
    }

    /**
     * 请求首页数据
     */
    private void requestHomeData() {
        // Mode 2 is the request used for the first load and for reloadHomeData; onRefresh uses
        // mode 1.
        if (presenter == null) return;
        presenter.requestData(2);
    }

    /**
     * Each item class in items maps to one binder, so any object put in the list must be of a
     * registered class; HomeTask.DataBean.ListBean rows are bound with the HOME_LIST ad placement.
     */
    private void initViews() {
        adapter = new MultiTypeAdapter();
        adapter.register(HomeMainUserInfo.class, new UserInfoBinder(this));
        adapter.register(HomeLotteryTask.class, new LotteryTaskBinder());
        adapter.register(HomeSingleImageTask.class, new SingleImageTaskBinder());
        adapter.register(HomeImageTask.class, new ImageTaskBinder());
        // The method reference routes taps on tool images to onRedEnvelopeClicked, which forwards
        // to homeCallback.openRedEnvelope.
        adapter.register(HomeToolImageTask.class, new ToolImageBinder(this::onRedEnvelopeClicked));
        adapter.register(HomeMeDivider.class, new MeDividerBinder());
        adapter.register(HomeTaskCategoryTitle.class, new CategoryTitleBinder());
        adapter.register(VideoTaskInfo.class, new VideoTaskBinder());
        adapter.register(ATMTaskInfo.class, new AtmTaskBinder());
        adapter.register(HomeTask.DataBean.ListBean.class, new ListItemBinder(AdPlacement.HOME_LIST));

        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        loadingBar = rootView.findViewById(R.id.loading_bar);
        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
        animationLayout = rootView.findViewById(R.id.animationLay);

        layoutManager = new XLinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the notifyItemChanged calls the countdown timers make on every
        // tick redraw rows directly instead of running a change animation each time.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        // Tapping the empty view goes through LoginCheckedClickListener, which calls
        // reloadHomeData when AppUtils.isFastClick allows it.
        emptyView.setOnClickListener(new LoginCheckedClickListener(this));
        refreshLayout.setOnRefreshListener(this);

        //福利点击
        floatingWidget = rootView.findViewById(R.id.floatingWidget);
        // The floating widget's click closes out through homeCallback.onAdClosed; the animation
        // layout's click opens CashRedEnvelopeActivity.
        floatingWidget.setOnClickListener(new CallbackClickListener(this));
        animationLayout.setOnClickListener(new CashRedEnvelopeClickListener(this));
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // A TabConfigEvent is posted before the refresh request so subscribers reload tab settings
        // together with the list; the spinner is stopped later by showHomeData or showError.
        if (presenter == null) return;
        EventBus.getDefault().post(new TabConfigEvent());
        presenter.requestData(1);//1 刷新
    }

    @Override
    public void onGoldError(String errMsg) {
        AppLog.d(logTag, "errMsg = " + errMsg);
    }

    public void onStepsUpdated() {

    }

    public void onTimeUpdated() {

    }


    /**
     * 签到点击成功回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignIn(SignInEvent event) {
        // Failed or null sign-in events are ignored; a successful one schedules reloadAfterSignIn
        // 200 ms later on the root view's message queue.
        if (event == null || !event.isSuccess()) return;
        // 重载数据
        rootView.postDelayed(() -> HomeStepView.this.reloadAfterSignIn(), 200);
    }

    /**
     * 重置金币数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent event) {
        // Only the header at index 0 is patched; if the list is empty or the first item is not a
        // HomeMainUserInfo, the event changes nothing.
        if (event == null || items == null || items.isEmpty()) return;
        Object item = items.get(0);
        if (item instanceof HomeMainUserInfo) {
            HomeMainUserDataBean userDataBean = ((HomeMainUserInfo) item).getData();

            if (userDataBean != null) {
                // The gold value comes from the stored string under KEY_USER_GOLD, defaulting to
                // "0" when none is saved, and only row 0 is redrawn.
                userDataBean.setGold(MoneyUtils.parseInt(SpHelper.getString("KEY_USER_GOLD", "0")));
                if (adapter != null) {
                    adapter.notifyItemChanged(0);
                }
            }
        }
    }

    @Override
    public void onGoldReceived(GoldBean goldBean, String msg) {
        // The gold amount is passed on as a string built by concatenation, e.g. 120 becomes "120".
        if (homeCallback != null && goldBean != null) {
            homeCallback.onGoldUpdated(goldBean.getGold() + "");
        }
    }

    /**
     * Clears the loading and empty views before the request, so the list area shows whatever items
     * remain until showHomeData or showError answers.
     */
    public void reloadHomeData() {
        hideLoading();
        hideEmptyView();
        if (presenter == null) return;
        presenter.requestData(2);

    }

    private void reloadAfterSignIn() {
        // Runs only while HomeActivity.reloadFlag is 0, a value showError also resets.
        if (HomeActivity.reloadFlag != 0) return;
        onSignTask(null);
    }


    /**
     * 视频任务倒计时定时器
     */
    public void startVideoCountdown() {

        // Ticks every 1100 ms starting at once; each tick lowers every VideoTaskInfo's remain_time
        // by one until it reaches zero and redraws that row.
        if (videoCountdownRunning) return;

        AppLog.i(logTag, "countdown== startTime");

        videoCountdownRunning = true;//进行的标识变量

        videoTimer = new Timer();
        videoTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Timer tasks run on the Timer's own thread, so the work on items and adapter is
                // handed to ThreadUtils.runOnUiThread instead of being done here.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter == null || items == null || items.isEmpty()) return;

                        for (int i = 0; i < items.size(); i++) {
                            Object obj = items.get(i);
                            if (obj != null && obj instanceof VideoTaskInfo) {
                                VideoTaskInfo info = (VideoTaskInfo) obj;
                                int remainTime = info.getData().getRemain_time();
                                // A value of 3 becomes 2, 1 and 0 over three ticks; at 0 the row
                                // is left alone and no more redraws are sent for it, though the
                                // timer keeps running.
                                if (remainTime > 0) {
                                    remainTime--;
                                    info.getData().setRemain_time(remainTime);
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }

        }, 0, 1100);
    }

    /**
     * Cancelling stops later ticks and purge drops the cancelled task from the timer's queue; the
     * field is nulled so a repeat call does nothing.
     */
    public void cancelVideoCountdown() {
        if (videoTimer != null) {
            videoTimer.cancel();
            videoTimer.purge();
            videoTimer = null;
        }
    }

    //任务列表倒计时
    public void startListCountdown() {
        // Same 1100 ms pattern as startVideoCountdown, applied to the countdown of each
        // HomeTask.DataBean.ListBean row.
        if (listCountdownRunning) return;

        AppLog.i(logTag, "startTaskTime == startTime");

        listCountdownRunning = true;//进行的标识变量

        listTimer = new Timer();
        listTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter == null || items == null || items.isEmpty())
                            return;

                        for (int i = 0; i < items.size(); i++) {
                            Object obj = items.get(i);
                            if (obj != null
                                    && obj instanceof HomeTask.DataBean.ListBean) {

                                HomeTask.DataBean.ListBean info = (HomeTask.DataBean.ListBean) obj;
                                int countdown = info.getCountdown();

                                // Only positive countdowns are lowered and redrawn, so a row that
                                // has reached 0 stays at 0.
                                if (countdown > 0) {
                                    countdown--;

                                    info.setCountdown(countdown);
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }

        }, 0, 1100);
    }

    public void cancelListTimer() {
        if (listTimer != null) {
            listTimer.cancel();
            listTimer.purge();
            listTimer = null;
        }
    }


    //步数计时器

    public void startStepCounting() {

        // Polls the step service every 3000 ms on the UI thread; the tick does nothing until
        // stepService has been set by onServiceConnected.
        if (stepTimerRunning) return;

        AppLog.i(logTag, "countdown== startStepTime");

        stepTimerRunning = true;//进行的标识变量

        stepTimer = new Timer();
        stepTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (stepService != null) {
                            int step = 0;
                            try {
                                // The offset is added on every read, matching the first read in
                                // onServiceConnected, so both paths produce comparable values.
                                step = stepService.getCurrentTimeSportStep() + AppConfig2.stepOffset;
                            } catch (RemoteException e) {
                                // A failed read keeps the last count until the next tick.
                                e.printStackTrace();
                                return;
                            }
                            AppLog.i(logTag, "----initSetp----onServiceConnected step = " + step);
                            // The header is redrawn only on change: reads of 4500, 4500, 4512 give
                            // one update, on the third tick.
                            if (stepCount != step) {
                                stepCount = step;
                                updateStepInUserInfo();
                            }
                        }
                    }
                });
            }

        }, 0, 3000);
    }

    /**
     * Writes stepCount into the header at index 0, redraws that row and stores the value under
     * KEY_XXL_STEP; if the list is still empty only the log line runs, and showHomeData later
     * copies stepCount into the new header.
     */
    private void updateStepInUserInfo() {
        AppLog.i(logTag, "----initSetp----onServiceConnected mStepSum = +" + stepCount);
        if (items == null || items.isEmpty()) return;
        Object obj = items.get(0);

        if (obj instanceof HomeMainUserInfo) {
            HomeMainUserInfo info = (HomeMainUserInfo) obj;

            if (info != null) {
                info.setStepSum(stepCount);
                if (adapter != null) {
                    adapter.notifyItemChanged(0);
                }
                SpHelper.putInt("KEY_XXL_STEP", stepCount);
            }
        }
    }

    /**
     * 定时器更新任务数
     *
     * @param mainHeaderTaskBeans
     */
    public void updateTaskList(List<MainHeaderTaskBean> mainHeaderTaskBeans) {

        // Works on userInfo, the header kept by the last successful showHomeData, and redraws row
        // 0; does nothing before the first load or when given null.
        if (mainHeaderTaskBeans == null || userInfo == null) return;
        userInfo.setTaskBeanList(mainHeaderTaskBeans);
        adapter.notifyItemChanged(0);

        boolean needUpdate = false;
        for (int i = 0; i < mainHeaderTaskBeans.size(); i++) {
            MainHeaderTaskBean bean = mainHeaderTaskBeans.get(i);
            // The header countdown is started only if some task still has times above 1, e.g.
            // times of 1, 1 and 4 start it, while all ones leave it stopped.
            if (bean != null && bean.getTimes() > 1) {
                needUpdate = true;
                break;
            }
        }
        if (needUpdate) {
            startTaskCountdown();
        }
    }

    public void startTaskCountdown() {
        // Each 1100 ms tick lowers header task times and the data's yundongRedTime, both stopping
        // at 1 rather than 0, and redraws the header row when anything changed.
        if (taskCountdownStarted) return;

        AppLog.i(logTag, "countdown== startStepTime");

        taskCountdownStarted = true;//进行的标识变量

        taskTimer = new Timer();
        taskTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter == null || items == null || items.isEmpty()) return;

                        boolean needRefresh = false;
                        for (int i = 0; i < items.size(); i++) {
                            Object obj = items.get(i);
                            if (obj != null && obj instanceof HomeMainUserInfo) {
                                HomeMainUserInfo info = (HomeMainUserInfo) obj;
                                List<MainHeaderTaskBean> taskBeans = info.getTaskBeanList();

                                if (taskBeans != null) {
                                    for (int j = 0; j < taskBeans.size(); j++) {
                                        MainHeaderTaskBean bean = taskBeans.get(j);
                                        if (bean != null) {
                                            int times = bean.getTimes();
                                            // A value of 3 becomes 2 and then 1, after which it is
                                            // no longer above 1 and stays at 1.
                                            if (times > 1) {
                                                needRefresh = true;
                                                times--;
                                                bean.setTimes(times);
                                            }
                                        }
                                    }
                                }

                                // yundongRedTime follows the same rule, so showHomeData starts
                                // this timer only when it is above 1.
                                if (info.getData() != null && info.getData().getYundongRedTime() > 1) {
                                    needRefresh = true;
                                    int time = info.getData().getYundongRedTime();
                                    if (time > 1) {
                                        time--;
                                        info.getData().setYundongRedTime(time);
                                    }
                                }
                                if (needRefresh) {
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }

        }, 0, 1100);
    }

    public void cancelTaskCountdown() {
        if (taskTimer != null) {
            taskTimer.cancel();
            taskTimer.purge();
            taskTimer = null;
        }
    }

    /**
     * Handles a presenter result: the loading bar and refresh spinner are always cleared, and a
     * non-empty result with a HomeMainUserInfo first replaces the list and starts the countdowns
     * its items need.
     */
    public void showHomeData(List<Object> data) {
        hideLoading();
        hasError = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter == null) return;
        if (data != null && !data.isEmpty()) {
            Object object = data.get(0);
            if (object != null && object instanceof HomeMainUserInfo) {
                // The header is kept in userInfo so updateTaskList and getUserInfo can reach it
                // without searching items.
                userInfo = (HomeMainUserInfo) data.get(0);
                // The steps counted so far carry over to the reloaded header.
                userInfo.setStepSum(stepCount);
                HomeMainUserDataBean userDataBean = userInfo.getData();

                // A header without data counts as a failed load: the empty view is shown and the
                // old items stay in place.
                if (userDataBean == null) {
                    showEmptyView();
                    return;
                }
                //福利点
                if (floatingWidget != null && !isActivityGone()) {
                    // An empty icon URL stops the widget; otherwise the icon is loaded with
                    // home_icon_piao as the error image and the widget is attached and started,
                    // only while the activity is not finishing or destroyed.
                    String floatUrl = userDataBean.getPfhbIcon();
                    AppLog.d(logTag, "floatUrl = " + floatUrl);
                    if (TextUtils.isEmpty(floatUrl)) {
                        floatingWidget.stop();
                        AppLog.d(logTag, "floatingWidget stop ");
                    } else {
                        floatingWidget.init();
                        Glide.with(AppConfig2.instance)
                                .load(floatUrl)
                                .error(R.mipmap.home_icon_piao)
                                .into(floatingWidget);
                        floatingWidget.attachActivity(activity);
                        floatingWidget.configure(8);
                        floatingWidget.start();
                        AppLog.d(logTag, "floatingWidget start ");
                    }
                }

                // Index 0 is the header, so the scan starts at 1 and checks only the first
                // VideoTaskInfo; the countdown starts when its remain_time is above 1.
                for (int i = 1; i < data.size(); i++) {
                    object = data.get(i);
                    if (object instanceof VideoTaskInfo) {
                        VideoTaskInfo info = (VideoTaskInfo) object;
                        if (info.getData() != null && info.getData().getRemain_time() > 1) {
                            startVideoCountdown();
                        }
                        break;
                    }
                }

                // The list countdown starts on the first ListBean whose countdown is above 1; rows
                // with 1 or less alone do not start it.
                for (int i = 1; i < data.size(); i++) {
                    object = data.get(i);
                    if (object instanceof HomeTask.DataBean.ListBean
                            && ((HomeTask.DataBean.ListBean) object).getCountdown() > 1) {
                        startListCountdown();
                        break;
                    }
                }
                // The red-envelope entry is hidden once isBaiYuanFinish reports true and shown
                // again otherwise, on every load.
                if (animationLayout != null) {
                    if (userDataBean.isBaiYuanFinish()) {
                        animationLayout.setVisibility(View.GONE);
                    } else {
                        animationLayout.setVisibility(View.VISIBLE);
                    }
                }

                hideEmptyView();
                // items is cleared and refilled instead of replaced, so the list the timers walk
                // stays the one handed to the adapter.
                items.clear();
                items.addAll(data);
                adapter.setItems(items);
                adapter.notifyDataSetChanged();

                // Started after the new items are in place, so its first tick, which runs at once,
                // works on the new header.
                if (userInfo != null && userInfo.getData() != null) {
                    if (userInfo.getData().getYundongRedTime() > 1) {
                        startTaskCountdown();
                    }
                }
            } else {
                showEmptyView();
            }
            // Posted for any non-empty result, including one whose first item is not a header.
            HomeUpdateFloatViewEvent homeUpdateFloatViewEvent = new HomeUpdateFloatViewEvent();
            EventBus.getDefault().post(homeUpdateFloatViewEvent);
        } else {
            // An empty result leaves any earlier list on screen and shows the empty view only when
            // nothing was loaded before.
            if (adapter.getItems().isEmpty())
                showEmptyView();
        }
    }

    /**
     * Marks the load as failed so retryIfFailed will request again, resets HomeActivity.reloadFlag
     * to 0, and shows the empty view only when the adapter holds no items.
     */
    public void showError(String errorMsg) {

        AppLog.i(logTag, errorMsg);
        hasError = true;
        hideLoading();
        HomeActivity.reloadFlag = 0;

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (adapter != null) {
            if (adapter != null && adapter.getItems() != null
                    && !adapter.getItems().isEmpty()) {
                hideEmptyView();
            } else {
                showEmptyView();
            }
        }
    }

    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * activity 是否被销毁
     *
     * @return true -- 销毁了
     */
    private boolean isActivityGone() {
        // A null activity counts as gone, as does one that is finishing or already destroyed.
        if (activity == null) return true;
        return activity instanceof Activity && (activity.isFinishing() || activity.isDestroyed());
    }

    /**
     * Must be called when the page goes away: it clears pending handler messages, unregisters from
     * EventBus, cancels all four timers and unbinds the step service.
     */
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        cancelVideoCountdown();
        cancelTaskCountdown();
        cancelStepTimer();
        cancelListTimer();
        if (stepConnection != null) {
            // Unbinding uses the same connection object given to bindService; nulling it keeps a
            // second destroy from unbinding again.
            activity.unbindService(stepConnection);
            stepConnection = null;
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (activity == null || handler == null) return;
    }

    public void stopFloatingWidget() {
        if (floatingWidget != null) {
            floatingWidget.stop();
        }
    }

    @Override
    public void onHeaderClicked() {
        if (homeCallback != null) {
            homeCallback.onHeaderClicked();
        }
    }

    public void onAdClosed() {

    }

    @Override
    public void onSignTask(HomeSignTask signTask) {

    }

    @Override
    public void onMainHeaderTask(MainHeaderTaskBean taskBean) {
    }

    public void onTaskListTapped() {
        if (homeCallback != null) {
            homeCallback.onTaskListTapped();
        }
    }

    public void onSignRewardReceived(SignRewardBean rewardBean) {
        AppLog.i("NewUserToAds ", "---签到获得奖励，金币弹窗---");
        if (homeCallback != null)
            homeCallback.showGoldReward(rewardBean.getGold(), true);
    }

    public void showFlowReward(FlowRewardBean rewardBean) {
        if (homeCallback != null) {
            homeCallback.showGoldReward(rewardBean.getGold(), false);
        }
    }


    public void onPageHidden() {

    }

    public void onPageShown() {

    }

    /**
     * Null until showHomeData has accepted a result whose first item is a HomeMainUserInfo.
     */
    public HomeMainUserInfo getUserInfo() {
        return userInfo;
    }

    public void cancelStepTimer() {
        if (stepTimer != null) {
            stepTimer.cancel();
            stepTimer.purge();
            stepTimer = null;
        }
    }

    /**
     * Re-requests only after showError and clears the flag first, so repeated calls send at most
     * one request per failure.
     */
    public void retryIfFailed() {
        if (hasError) {
            hasError = false;
            requestHomeData();
        }
    }

    /**
     * Also reached from ToolImageBinder through the method reference given in initViews.
     */
    public void onRedEnvelopeClicked() {
        if (homeCallback != null) {
            homeCallback.openRedEnvelope();
        }
    }
}
