/*
 * Drives a tool tab's home screen: today's steps, calories and distance plus a seven-day step
 * chart come from a bound step service, a ten-minute exercise clock-in countdown keeps streak
 * counters, and age, height, weight and gender are collected for a BMI page. initData binds the
 * service, and the connection starts a five-second poll that saves the count and the JSON history
 * to SpHelper and redraws the chart. The countdown state lives in remainingMinutes and
 * remainingSeconds and advances by startTimer and updateCountdownText calling each other once a
 * second. Its start time and item index are saved so that a new view can resume it.
 */
package com.garrilix.jbxjl.fragment

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.walk.ToolMainSportClockInModel
import com.garrilix.common.utils.MoneyFormatUtil
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.DateUtils
import com.garrilix.jbxjl.R
import com.garrilix.jbxjl.adapter.ToolSportClockInAdapter
import com.garrilix.jbxjl.databinding.ToolFragmentMainBinding
import com.garrilix.jbxjl.dialog.SelectAgeDialog
import com.garrilix.jbxjl.dialog.SelectHeightWeightDialog
import com.garrilix.jbxjl.viewmodel.ToolMainViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import com.lxj.xpopup.XPopup
import com.today.step.lib.ISportStepInterface
import com.today.step.lib.TodayStepData
import com.today.step.lib.TodayStepService
import com.today.step.lib.TodayStepManager
import java.lang.reflect.Type
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DateUtil
import unnamed.MusicImageLoader
import unnamed.SpHelper
import unnamed.StatusBarUtil
import unnamed.StepUtil
import unnamed.ViewPaddingUtil

class ToolMainFragment : BaseDbFragment<ToolMainViewModel, ToolFragmentMainBinding>() {

    /**
     * Age, weight and height stay 0 until picked in a dialog, and calculateBmi treats 0 as not
     * entered.
     */
    private var age = 0
    private var weight = 0
    private var height = 0
    /**
     * gender is 1 for man and 0 for woman, as set by selectMan and selectWoman and saved under
     * SELECT_SEX.
     */
    private var gender = 1 // 默认是男性
    private var rankTexts: MutableList<String> = mutableListOf()
    private var tipIndex = 0 //当前内容位置
    private val clockInAdapter by lazy { ToolSportClockInAdapter() }
    /**
     * Index into clockInAdapter.data that updateClockInStatus writes the countdown text to; it is
     * set on a click or restored from SpHelper in initData.
     */
    private var clockInPosition = 0

    private var stepService: ISportStepInterface? = null
    private var stepConnection: ServiceConnection? = null
    private var pollJob: Job? = null
    /**
     * Service count plus AppConfig2.stepOffset; updateChart also writes it into today's history
     * entry.
     */
    private var dayStep = 0
    private var stepListJson = ""
    /**
     * The three arrays are parallel, with seven slots each and slot 6 drawn rightmost; dateLabels
     * starts with "00.00" placeholders, and updateChart zeroes the steps of any slot whose label
     * is still a placeholder.
     */
    private val stepData = intArrayOf(0, 0, 0, 0, 0, 0, 0)
    private val averageData = intArrayOf(0, 0, 0, 0, 0, 0, 0)
    private var dateLabels = arrayOf("00.00", "00.00", "00.00", "00.00", "00.00", "00.00", "今天")
    private var gson: Gson = Gson()

    private var remainingMinutes = 10  // 假设初始倒计时为10分钟
    private var remainingSeconds = 0
    /**
     * Ten minutes in milliseconds (600,000), matching the initial remainingMinutes; initData uses
     * it to decide whether a saved clock-in is still running.
     */
    private val clockInDurationMs: Int = 10 * 60 * 1000

    /**
     * 更实时更新倒计时文本内容.
     */
    private fun updateCountdownText() {
        // 每秒更新一次 UI
        startTimer(1000L)
        // The call above has already queued the next tick a second ahead, so the countdown keeps
        // going until startTimer reaches 0:00; values below 10 get a leading zero, e.g. 6 minutes
        // 5 seconds gives "06:05".
        val minutes = if (remainingMinutes < 10) "0$remainingMinutes" else remainingMinutes
        val seconds = if (remainingSeconds < 10) "0$remainingSeconds" else remainingSeconds

        updateClockInStatus("$minutes:$seconds")
    }

    /**
     * Pushes dayStep and the calories and distance that StepUtil derives from it into the view
     * model's values, formatted by MoneyFormatUtil.
     */
    private fun updateStepDisplay() {
        mViewModel.stepCount().setValue(dayStep.toString())
        mViewModel.calories().setValue(MoneyFormatUtil.formatCalories(StepUtil.calories(dayStep)))
        mViewModel.distance().setValue(MoneyFormatUtil.formatDistance(StepUtil.distance(dayStep)))
    }

    private fun setupClockInList() {
        // A one-column grid, so the clock-in items show as a vertical list.
        mDatabind.includeMain.recyclerView.setup(
            GridLayoutManager(mActivity, 1), clockInAdapter, false
        )
        clockInAdapter.setOnItemClickListener { adapter, view, position ->
            for (i in 0 until clockInAdapter.data.size) {
                // A running countdown overwrites its item's status with "MM:SS", so any status
                // other than "去完成" means a clock-in is in progress and a second one is refused.
                if (clockInAdapter.data[i].status != "去完成") {
                    ToastHelper.showToast("已有其他运动正在进行")
                    return@setOnItemClickListener
                }
            }
            // With no delay the first tick runs from the current remainingMinutes and
            // remainingSeconds; after a finished countdown these are 10 and 0, so the first tick
            // shows "09:59".
            clockInPosition = position
            startTimer()
            // 存储当前时间
            SpHelper.putInt("CLOCK_IN_POSITION", position)
            // The saved position and start time let initData resume this countdown in a later view
            // within the ten minutes.
            SpHelper.putLong("CLOCK_IN_POSITION_TIME", System.currentTimeMillis())
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun updateClockInStatus(status: String) {
        // The adapter list must already hold clockInPosition; the full notify rebinds every row so
        // the new status text shows.
        clockInAdapter.data[clockInPosition].status = status
        clockInAdapter.notifyDataSetChanged()
    }

    /**
     * Clears the streak when DateUtil.daysBetween puts the last clock-in two or more days back,
     * then publishes the stored counters; a one-day gap keeps the streak.
     */
    private fun loadClockInStats() {
        // 读取连续打卡最后一次打卡的时间
        val lastClickTime = SpHelper.getLong("LAST_CLOCK_IN_TIME")
        if (lastClickTime > 0 && DateUtil.daysBetween(
                Date(lastClickTime),
                Date(System.currentTimeMillis())
            ) >= 2
        ) {
            SpHelper.putInt("KEEP_CLOCK_IN_TIME", 0)
        }
        // ALL_CLOCK_IN_DAY is the count of clock-in days shown as clockInDays, and
        // ALL_CLOCK_IN_TIME is the count of finished countdowns shown as clockInTotal.
        val keepCount = SpHelper.getInt("ALL_CLOCK_IN_DAY")
        val totalTimes = SpHelper.getInt("ALL_CLOCK_IN_TIME")
        val continueCount = SpHelper.getInt("KEEP_CLOCK_IN_TIME")
        mViewModel.clockInDays().setValue(keepCount.toString())
        mViewModel.clockInTotal().setValue(totalTimes.toString())
        mViewModel.keepClockIn().setValue(continueCount.toString())
    }

    /**
     * 开始计时.
     */
    private fun startTimer(delayMs: Long = 0, newMinute: Int = 10) {
        // Each call launches one main-thread coroutine that waits delayMs and performs one tick;
        // seconds count down first, then a minute is borrowed, e.g. 1:00 becomes 0:59.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(delayMs)
            if (remainingSeconds > 0) {
                remainingSeconds--
                updateCountdownText()
            } else if (remainingMinutes > 0) {
                remainingSeconds = 59
                remainingMinutes--
                updateCountdownText()
            } else {
                // 倒计时结束
                remainingMinutes = newMinute
                // Only the minutes are reset; the seconds are already 0, so the next countdown
                // starts at newMinute:00, and the "去完成" status lets clicks through again.
                updateClockInStatus("去完成")

                // Every finished countdown adds one here, even several on the same day.
                val times = SpHelper.getInt("ALL_CLOCK_IN_TIME")
                SpHelper.putInt("ALL_CLOCK_IN_TIME", times + 1)
                val lastClickTime = SpHelper.getLong("LAST_CLOCK_IN_TIME")
                // 上次打卡不是今天且相隔不超过一天，连续打卡加一；否则从一开始
                if (!DateUtil.isToday(lastClickTime)) {
                    val continueCount = if (DateUtil.daysBetween(
                            Date(lastClickTime),
                            Date(System.currentTimeMillis())
                        ) <= 1
                    ) SpHelper.getInt("KEEP_CLOCK_IN_TIME") else 0
                    // E.g. a streak of 3 with the last clock-in yesterday becomes 4, and after a
                    // two-day gap it restarts at 1; finishes on the same day leave it alone.
                    SpHelper.putInt("KEEP_CLOCK_IN_TIME", continueCount + 1)
                }
                val totalCount = SpHelper.getInt("ALL_CLOCK_IN_DAY")
                // ALL_CLOCK_IN_DAY counts days, so LAST_CLOCK_IN_TIME moves only on a day's first
                // finish, and the streak checks compare against that; the totalCount == 0 case
                // still counts a first day whose stored time already reads as today.
                if (!DateUtil.isToday(lastClickTime) || totalCount == 0) {
                    SpHelper.putInt("ALL_CLOCK_IN_DAY", totalCount + 1)
                    SpHelper.putLong("LAST_CLOCK_IN_TIME", System.currentTimeMillis())
                }
                // Republishes the counters just written, applying the streak-reset rule again.
                loadClockInStats()
            }
        }
    }


    // 设置剩余时间的辅助方法
    private fun setRemainingTime(totalSeconds: Int) {
        // Splits seconds into minutes and seconds, e.g. 400 gives 6 and 40; a zero or negative
        // quotient gives 0 minutes.
        remainingMinutes = if ((totalSeconds / 60) <= 0) {
            0
        } else {
            totalSeconds / 60
        }
        remainingSeconds = totalSeconds % 60
    }


    private fun bindStepService() {
        // The service is started both through TodayStepManager and through startService; a failing
        // startService is ignored, and the bind below with BIND_AUTO_CREATE can still create it.
        TodayStepManager.startTodayStepService(AppConfig2.instance)
        val targetIntent = Intent(mActivity, TodayStepService::class.java)
        try {
            mActivity.startService(targetIntent)
        } catch (_: Exception) {
        }
        mActivity.bindService(
            targetIntent, object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName, service: IBinder) {
                    // asInterface wraps the binder, and its getters are declared to throw
                    // RemoteException, which the poll catches.
                    stepService = ISportStepInterface.Stub.asInterface(service)
                    // Polling runs only while "手机计步" is on, read with a default of true; otherwise
                    // the service is held but no counts are read.
                    if (SpHelper.getBoolean("手机计步", true)) {
                        pollJob = lifecycleScope.launch {
                            // Polls every 5 s. Switching "手机计步" off ends this poll only; a
                            // running countdown goes on.
                            repeat(Int.MAX_VALUE) {
                                try {
                                    // 正常逻辑走手机计步
                                    dayStep = stepService?.currentTimeSportStep!! + AppConfig2.stepOffset
                                    stepListJson = stepService?.todaySportStepArray!!
                                    // Saving the count lets onResume show the last value before
                                    // the service reconnects.
                                    SpHelper.putInt("KEY_DAY_STEP", dayStep)
                                    SpHelper.putString(
                                        "KEY_DAY_INFO_STEP_LIST", stepListJson
                                    )
                                    // Both redraws use the dayStep and stepListJson just read;
                                    // after a caught RemoteException the loop still waits and
                                    // polls again.
                                    updateStepDisplay()
                                    updateChart()
                                } catch (e: RemoteException) {
                                    e.printStackTrace()
                                }
                                delay(5000)
                                // cancel() cancels this coroutine, so the loop ends at its next
                                // suspension.
                                if (!SpHelper.getBoolean("手机计步", true)) cancel()
                            }
                        }
                    }
                    // The tips are asked for once today's count is read and shown.
                    mViewModel.loadRankData()
                }

                override fun onServiceDisconnected(name: ComponentName) {
                }
            }.also { stepConnection = it }, Context.BIND_AUTO_CREATE
        )
    }

    private fun updateChart() {
        // TypeToken keeps the generic list type so Gson builds TodayStepData objects; an empty
        // JSON string yields null, and the chart is then left unchanged.
        val type: Type = object : TypeToken<List<TodayStepData?>?>() {}.type
        val stepData2: List<TodayStepData>? = gson.fromJson(stepListJson, type)
        Log.d("upChartView", "upChartView: $stepData2")

        if (stepData2 != null && stepData2.isNotEmpty()) {
            val today = DateUtils.millis2String(System.currentTimeMillis(), DateUtil.DEFAULT_PATTERN)
            var total = 0
            var j = 0
            for (i in stepData2.indices) {
                // Today's entry, matched by its date string in DateUtil.DEFAULT_PATTERN, takes the
                // live dayStep so the chart agrees with the displayed count.
                if (TextUtils.equals(today, stepData2[i].today)) {
                    stepData2[i].step = dayStep.toLong()
                }
                // total sums every entry, not only the seven that are drawn.
                total += stepData2[i].step.toInt()
                // This pass copies entries left to right, and the next pass then writes the same
                // slots right to left.
                if (j < this.stepData.size) {
                    this.stepData[j] = stepData2[i].step.toInt()
                }
                j++
            }
            // 最多 7 天的数据从右往左填入图表
            var index = 0
            for (i in stepData2.indices) {
                if (index < 7) {
                    // Entry 0 goes to slot 6, entry 1 to slot 5, and so on; with entries A, B and
                    // C, slots 6, 5 and 4 get A, B, C and their MM.dd dates.
                    this.stepData[this.stepData.size - 1 - index] = stepData2[i].step.toInt()
                    val formattedDate = DateUtil.formatDate(
                        DateUtil.parseDate(
                            stepData2[i].today, DateUtil.DEFAULT_PATTERN
                        ), "MM.dd"
                    )
                    this.dateLabels[this.dateLabels.size - 1 - index] = formattedDate
                    index++
                }
            }
            // Integer division by 7 whatever the entry count, e.g. a total of 7000 from three days
            // gives 1000; every slot gets this value, so the second line is flat.
            val avg = total / 7
            averageData.fill(avg)
            for (i in averageData.indices) {
                Log.d("upChartView", "mDataLeft: " + stepData[i])
            }
            for (i in dateLabels.indices) {
                // Slots never given a date keep "00.00" and get 0 steps, which clears values from
                // the first pass; labels set on earlier calls are not reset.
                if (dateLabels[i] == "00.00") {
                    stepData[i] = 0
                }
                Log.d("upChartView", "mDataTextX: " + dateLabels[i])
            }
            // Gives the three arrays to the chart view, redraws it and publishes the average.
            mDatabind.includeMain.doubleLineChat.setData(stepData, averageData, dateLabels)
            mDatabind.includeMain.doubleLineChat.refresh()
            mViewModel.average().setValue(avg.toString());
        }
    }


    override fun createObserver() {
        super.createObserver()
        // Rebuilds the tip list from each rank result and shows the first tip; tipIndex is not
        // reset, but switchTip wraps any index past the end back to 0.
        mViewModel.rankResult().observe(viewLifecycleOwner) { result ->
            rankTexts.clear()
            // 开始处理 rankResult 数据
            for (i in result.text.indices) {
                rankTexts.add(result.text[i].text)
            }
            if (rankTexts.isNotEmpty()) {
                mViewModel.tipText().setValue(rankTexts[0])
            }
        }
    }

    override fun initData() {
        // The service connects later and starts the poll and the tip load from its callback.
        bindStepService()
        loadClockInStats()
        val clockInPosition = SpHelper.getInt("CLOCK_IN_POSITION")
        val clickInTime = SpHelper.getLong("CLOCK_IN_POSITION_TIME")
        // 已过去的时间
        val remainingTime = System.currentTimeMillis() - clickInTime
        // E.g. a clock-in started 200,000 ms ago leaves (600,000 − 200,000) / 1000 = 400 s, so the
        // countdown resumes from 6:40.
        if (remainingTime < clockInDurationMs) {
            this.clockInPosition = clockInPosition
            setRemainingTime(((clockInDurationMs - remainingTime) / 1000).toInt())
            // 重新启动定时器
            startTimer()
        }
        // 内容数据
        val list = mutableListOf<ToolMainSportClockInModel>()
        list.add(
            ToolMainSportClockInModel(
                "走路", getString(R.string.tool_clockIn_task_2), "去完成"
            )
        )
        list.add(ToolMainSportClockInModel("跑步", getString(R.string.tool_clockIn_task_3), "去完成"))
        // The resumed tick was only queued on the main dispatcher, so it runs after setList and
        // finds the item; items 0 and 1 are the positions that CLOCK_IN_POSITION refers to.
        clockInAdapter.setList(list)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Click handlers and the view model are attached before the list is set up.
        mDatabind.setProxyClick(ProxyClick())
        mDatabind.setViewModel(mViewModel)
        //透明状态栏
        StatusBarUtil.setTransparent(mActivity)
        //在状态栏透明的时候。给一个和状态栏等高的 padding
        ViewPaddingUtil.setTopPadding(
            mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(mActivity)
        )
        setupClockInList()
    }


    /**
     * Click targets for the layout; each picker saves its value to SpHelper and to the field that
     * calculateBmi reads.
     */
    inner class ProxyClick {
        fun selectWoman() {
            // Highlights the right-hand toggle and dims the left, mirroring selectMan.
            gender = 0
            SpHelper.putInt("SELECT_SEX", gender)
            val drawableBuilder = mDatabind.slLeft.shapeDrawableBuilder
            drawableBuilder.setSolidColor(Color.parseColor("#FFEFF1F2"))
            drawableBuilder.intoBackground()
            MusicImageLoader.loadImage(
                mActivity,
                R.drawable.icon_man_normal,
                mDatabind.ivMan
            )
            mDatabind.tvFourth.setTextColor(Color.parseColor("#FFBABABA"))
            val drawableBuilder1 = mDatabind.slRight.shapeDrawableBuilder
            drawableBuilder1.setSolidColor(Color.parseColor("#FFFF6931"))
            drawableBuilder1.intoBackground()
            MusicImageLoader.loadImage(
                mActivity,
                R.drawable.icon_woman_selected,
                mDatabind.ivWoman
            )
            mDatabind.tvFifth.setTextColor(Color.parseColor("#FFFFFFFF"))
        }

        fun calculateBmi() {
            // All three must be picked in this view, since they start at 0 and only the dialogs
            // below set them.
            if (age == 0 || height == 0 || weight == 0) {
                ToastHelper.showToast("请输入必要的数据")
                return
            }
            startFragment(ToolBMIAnalysisFragment.newInstance(gender, age, height, weight))
        }

        fun selectWeight() {
            val builder = XPopup.Builder(mActivity)
            // The callback saves the chosen weight and shows it with a "KG" suffix.
            val popupView = SelectHeightWeightDialog(
                mActivity,
                2
            ) { value ->
                SpHelper.putInt("SELECT_WEIGHT", value)
                weight = value
                mViewModel.weightText().setValue("${weight}KG")
            }
            // The popup is attached to the XPopup builder before it is shown.
            builder.asCustom(popupView)
            popupView.show()
        }

        fun selectHeight() {
            val builder = XPopup.Builder(mActivity)
            val popupView = SelectHeightWeightDialog(
                mActivity,
                1
            ) { value ->
                SpHelper.putInt("SELECT_HEIGHT", value)
                height = value
                mViewModel.heightText().setValue("${height}CM")
            }
            builder.asCustom(popupView)
            popupView.show()
        }

        fun selectMan() {
            gender = 1
            SpHelper.putInt("SELECT_SEX", gender)
            val drawableBuilder = mDatabind.slLeft.shapeDrawableBuilder
            drawableBuilder.setSolidColor(Color.parseColor("#FF1FCC40"))
            drawableBuilder.intoBackground()
            MusicImageLoader.loadImage(
                mActivity,
                R.drawable.icon_man_selected,
                mDatabind.ivMan
            )
            mDatabind.tvFourth.setTextColor(Color.parseColor("#FFFFFFFF"))
            val drawableBuilder1 = mDatabind.slRight.shapeDrawableBuilder
            drawableBuilder1.setSolidColor(Color.parseColor("#FFEFF1F2"))
            drawableBuilder1.intoBackground()
            MusicImageLoader.loadImage(
                mActivity,
                R.drawable.icon_woman_normal,
                mDatabind.ivWoman
            )
            mDatabind.tvFifth.setTextColor(Color.parseColor("#FFBABABA"))
        }

        fun switchTip() {
            if (rankTexts.isNotEmpty()) {
                // E.g. with three tips at index 2, the increment makes 3, which wraps to 0.
                if (++tipIndex >= rankTexts.size) tipIndex = 0 //切换到最后，回到头部
                mViewModel.tipText().setValue(rankTexts[tipIndex])
            }
        }

        // 选择年龄.
        fun selectAge() {
            val builder = XPopup.Builder(mActivity)
            val popupView = SelectAgeDialog(mActivity) { value ->
                SpHelper.putInt("SELECT_AGE", value)
                age = value
                mViewModel.ageText().setValue("${age}岁")
            }
            builder.asCustom(popupView)
            popupView.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows the last count the poll saved until the reconnected service polls again.
        val keepCount = SpHelper.getInt("KEY_DAY_STEP")
        mViewModel.stepCount().setValue(keepCount.toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding and its poll end with the view; the next view binds again.
        pollJob?.cancel()
        stepConnection?.let { mActivity.unbindService(it) }
    }
}
