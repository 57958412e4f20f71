/*
 * Runs a sleep recording screen: on creation it starts the noise watch in a RecordViewModel, and
 * on each tick from a TimeChangeReceiver it refreshes the current time, the remaining rest time
 * and the wakeup time read from SpHelper. Recording can be stopped three ways: the wakeup minute
 * arrives, the alarm view is long-pressed, or an alarm chosen in SelectAlarmDialog is already due.
 * Each of these sets isAlarmSet before calling stopRecording. When recordingState then turns
 * false, the observer sees the flag, clears it and calls onRecordFinished once. The receiver is
 * registered in onResume and unregistered in onPause, so ticks arrive only while the screen is
 * resumed.
 */
package com.garrilix.walk.sleep.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.app.AppKT
import com.garrilix.common.music.GlobalMusicPlayer
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentSleepRecordingBinding
import com.garrilix.walk.sleep.receiver.TimeChangeReceiver
import com.garrilix.walk.sleep.ui.dialog.SelectAlarmDialog
import com.garrilix.walk.sleep.viewmodel.RecordViewModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SpHelper
import unnamed.StatusBarUtil
import unnamed.ViewPaddingUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SleepRecordingFragment : BaseDbFragment<BaseViewModel, FragmentSleepRecordingBinding>() {
    /**
     * Marks that this screen asked for the stop; the recordingState observer finishes the record
     * only while it is true, then resets it so a later false does not finish again.
     */
    private var isAlarmSet = false
    private lateinit var recordViewModel: RecordViewModel
    private val proxyClick by lazy {
        ProxyClick()
    }
    private val timeReceiver by lazy {
        TimeChangeReceiver()
    }

    /**
     * Decides in initView between the shared RecordViewModel instance and an activity-scoped one;
     * it is computed once, on first use.
     */
    private val toolFlag: Boolean by lazy {
        AppKT.isToolMode()
    }

    companion object {
        /**
         * Wakeup minute and hour are stored as separate ints with defaults 0 and 8, so an unset
         * alarm reads as 08:00.
         */
        fun getWakeupMinute(): Int {
            return SpHelper.getInt("WAKEUP_TIME_MINUTE_KEY", 0)
        }

        fun getWakeupHour(): Int {
            return SpHelper.getInt("WAKEUP_TIME_KEY", 8)
        }
    }

    /**
     * Reads recordViewModel, which is lateinit and assigned in initView, so this must run after
     * initView or the access throws.
     */
    override fun createObserver() {
        //是否录音中
        recordViewModel.recordingState.observe(viewLifecycleOwner) {
            if (it == false && isAlarmSet) {
                isAlarmSet = false
                proxyClick.onRecordFinished()
            }
        }

        // Long press writes the alarm flag as off before stopping, the opposite of what initData
        // writes.
        mDatabind.alarmView.setOnLongClickListener {
            isAlarmSet = true
            SpHelper.putBoolean("IS_OPEN_ALARM", false)
            proxyClick.stopRecording()
            true
        }

        //当前时间变化
        timeReceiver.getTimeLiveData().observe(viewLifecycleOwner) {
            updateTimeViews()
            //到达唤醒时间 停止记录
            if (isWakeupTime()) {
                isAlarmSet = true
                proxyClick.stopRecording()
            }
        }
    }

    override fun initData() {
        updateTimeViews()
        //默认设置成闹钟开启
        SpHelper.putBoolean("IS_OPEN_ALARM", true)
    }

    private fun isWakeupTime(): Boolean {
        val instance = Calendar.getInstance()
        return getWakeupHour() == instance.get(Calendar.HOUR_OF_DAY) &&
                getWakeupMinute() == instance.get(Calendar.MINUTE)
    }


    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun updateTimeViews() {
        mDatabind.tvCurrentTime.text = SimpleDateFormat("HH:mm").format(Date())
        val currentTime = Calendar.getInstance().apply {
            set(Calendar.SECOND, 0)
        }
        val delayTime = Calendar.getInstance().apply {
            set(Calendar.SECOND, 0)
            set(Calendar.MINUTE, getWakeupMinute())
            set(Calendar.HOUR_OF_DAY, getWakeupHour())
        }
        //已经过去的时间 就设置成明天的
        if (delayTime.timeInMillis <= currentTime.timeInMillis) {
            delayTime.add(Calendar.DAY_OF_YEAR, 1)
        }
        val diff = (delayTime.timeInMillis - currentTime.timeInMillis) / 1000
        val hours = diff / 3600
        val mins = diff % 3600 / 60
        val sec = diff % 3600 % 60
        val timeProgressBuild = java.lang.StringBuilder("你还能休息：")
        if (hours > 0) {
            timeProgressBuild.append(hours.toString() + "小时")
        }
        if (mins >= 0) {
            // A leftover part of a minute rounds the minute count up, so the text never shows less
            // time than remains.
            if (sec > 0) {
                timeProgressBuild.append((mins + 1).toString() + "分钟")
            } else {
                timeProgressBuild.append(mins.toString() + "分钟")
            }
        }
        mDatabind.tvRestTime.text = timeProgressBuild.toString()
        val hour = String.format("%02d", getWakeupHour())
        val min = String.format("%02d", getWakeupMinute())
        mDatabind.tvWakeupTime.text = "将于$hour:$min" + "唤醒你"
    }

    override fun initView(savedInstanceState: Bundle?) {
        recordViewModel = if(toolFlag){RecordViewModel.getInstance()}else{ViewModelProvider(mActivity).get(RecordViewModel::class.java)}
        mDatabind.proxy = proxyClick
        mDatabind.viewModel = recordViewModel
        // startRecording checks isRunning, so a shared instance that is already watching is not
        // started a second time.
        proxyClick.startRecording()
        val time = Calendar.getInstance()
        time.set(Calendar.SECOND, 0)
        // Seeds lastSoundTime with the current minute, with seconds zeroed like the other
        // timestamps here.
        recordViewModel.lastSoundTime = time.timeInMillis
    }

    override fun layoutId(): Int {
        return R.layout.fragment_sleep_recording
    }

    inner class ProxyClick {
        fun startRecording() {
            if (!recordViewModel.isRunning()) {
                recordViewModel.startNoiseWatch(mActivity)
            }
        }

        fun stopRecording() {
            if (recordViewModel.isRunning()) {
                recordViewModel.stopWatch()
                //每次开始闹钟的时候 都把记录的最后一次停止时间设置一下
                val time = Calendar.getInstance()
                time.set(Calendar.SECOND, 0)
                // slowCloseTime is written only when the watch was actually running; music is
                // stopped in either case.
                recordViewModel.slowCloseTime = time.timeInMillis
            }
            //播放音乐关闭
            GlobalMusicPlayer.stop()
        }

        fun showAlarmDialog() {
            XPopup.Builder(mActivity)
                .asCustom(
                    SelectAlarmDialog(
                        mActivity
                    ) {
                        //选择闹钟后刷新时间，已到唤醒时间则停止记录
                        updateTimeViews()
                        if (isWakeupTime()) {
                            isAlarmSet = true
                            stopRecording()
                        }
                    }).show()
        }

        fun onRecordFinished() {
            // Advances the shared pageState and lowers the stored usage counter by one per
            // finished record; nothing here stops it from going below zero.
            recordViewModel.pageState.value = 2
            SpHelper.putInt(
                "KEY_USE_TIMES_SLEEP_RECORD",
                SpHelper.getInt("KEY_USE_TIMES_SLEEP_RECORD", 0) - 1
            )
        }
    }

    override fun onPause() {
        super.onPause()
        timeReceiver.unregister(mActivity)
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            StatusBarUtil.setTransparent(it)
            StatusBarUtil.updateMode(it)
            ViewPaddingUtil.setTopPadding(
                mDatabind.statusBar,
                StatusBarUtil.getStatusBarHeight(it)
            )
        }
        timeReceiver.register(mActivity)
        // Sets the global IN_SLEEP flag on every resume; no code in this class clears it.
        AppConfig2.IN_SLEEP = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the watch on destroy without checking isRunning, unlike stopRecording.
        recordViewModel.stopWatch()
    }
}
