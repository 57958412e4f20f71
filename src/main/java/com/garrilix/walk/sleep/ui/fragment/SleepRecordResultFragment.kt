/*
 * Shows the result of a sleep recording: initData turns the bed and rise timestamps held by
 * RecordViewModel into four summary rows in a two-column grid, and lists the recorded .wav clips
 * below. Tapping a clip either opens an unlock dialog or plays, pauses or resumes it through
 * RecordMediaPlayer. While a clip plays, a Timer ticking every 50 ms and the player's progress
 * LiveData both push its position into that row's ProgressBar. An alarm sound may start when the
 * page opens, and onDestroy stops playback and the timer and releases the alarm player. Ads are
 * skipped for VIP users and in tool mode.
 */
package com.garrilix.walk.sleep.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.app.AppKT
import com.garrilix.common.music.GlobalMusicPlayer
import com.garrilix.common.utils.AppUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentSleepRecordResultBinding
import com.garrilix.walk.sleep.record.RecordMediaPlayer
import com.garrilix.walk.sleep.ui.adapter.SleepResultAdapter
import com.garrilix.walk.sleep.ui.adapter.SleepResultTopAdapter
import com.garrilix.walk.sleep.ui.dialog.SleepRecordResultAdDialogFragment
import com.garrilix.walk.sleep.viewmodel.RecordViewModel
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.AppGlobals
import com.garrilix.common.utils.DateUtils
import unnamed.SpHelper
import unnamed.StatusBarUtil
import unnamed.StatisticsHelper
import unnamed.ViewPaddingUtil

@SuppressLint("SetTextI18n")
class SleepRecordResultFragment : BaseDbFragment<BaseViewModel, FragmentSleepRecordResultBinding>() {
    /**
     * Assigned in initView, either the shared instance in tool mode or the activity-scoped one;
     * initData reads it, so initView must run before initData.
     */
    private lateinit var recordViewModel: RecordViewModel

    private val topAdapter: SleepResultTopAdapter by lazy { SleepResultTopAdapter() }
    private val resultAdapter: SleepResultAdapter by lazy { SleepResultAdapter() }
    /**
     * Read once and cached; when true, ads are skipped and clips play without unlocking.
     */
    private val isTool by lazy { AppKT.isToolMode() }
    private val proxyClick by lazy { ProxyClick() }
    /**
     * Set when the unlock dialog reports type 1 and kept only for this fragment instance, so later
     * taps skip the dialog.
     */
    private var unlockConfirmed = false
    private val tag = this::class.java.simpleName

    /**
     * Only one timer exists at a time: startProgressWatch cancels the old one through
     * stopWatchTimer before creating a new one.
     */
    private var timer: Timer? = null
    /**
     * Bar of the clip last started or resumed; the progressLiveData observer writes to it, and it
     * keeps pointing at that row after a pause.
     */
    private var progressBar: ProgressBar? = null

    inner class ProxyClick {
        fun finishActivity() {
            mActivity.finish()
        }
    }

    /**
     * Created on first use from the bundled default_alarm sound; playAlarmIfEnabled starts it and
     * onDestroy resets and releases it.
     */
    private val mediaPlayer by lazy {
        MediaPlayer.create(mActivity, R.raw.default_alarm)
    }

    override fun layoutId(): Int {
        return R.layout.fragment_sleep_record_result
    }

    /**
     * Runs on every resume: the status bar turns transparent with dark mode, and the statusBar
     * view gets top padding equal to the bar height.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            StatusBarUtil.setTransparent(it)
            StatusBarUtil.setDarkMode(it)
            ViewPaddingUtil.setTopPadding(
                mDatabind.statusBar,
                StatusBarUtil.getStatusBarHeight(it)
            )
        }
    }

    /**
     * Stops clip playback and the progress timer, then resets and releases the alarm player.
     */
    override fun onDestroy() {
        super.onDestroy()
        RecordMediaPlayer.stop()
        stopWatchTimer()
        mediaPlayer.reset()
        mediaPlayer.release()
    }

    override fun initView(savedInstanceState: Bundle?) {
        recordViewModel = if (isToolMode()) RecordViewModel.getInstance() else
            ViewModelProvider(mActivity).get(
                RecordViewModel::class.java
            )

        mDatabind.setViewModel(recordViewModel)
        mDatabind.proxy = proxyClick

        mDatabind.titleBarLayout.titleBar.apply {
            title = "睡眠分析"
            setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar?) {
                    proxyClick.finishActivity()
                }
            })
        }

        mDatabind.topRv.apply {
            layoutManager =
                GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            adapter = topAdapter
        }

        mDatabind.resultRv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = resultAdapter
        }

        // Taps are dropped when AppUtils.isFastClick returns false.
        resultAdapter.setOnItemClickListener { _, _, position ->
            if (!AppUtils.isFastClick()) return@setOnItemClickListener

            // While locked, a tap only shows the dialog: type 1 unlocks, any other type calls
            // showAdAt(1018), and the user has to tap again to play.
            if (!canPlayRecord()) {
                SleepRecordResultAdDialogFragment.newInstance().apply {
                    configure("睡眠记录结果解锁弹窗") { type ->
                        if (type == 1) {
                            unlockConfirmed = true
                        } else {
                            showAdAt(1018)
                        }
                    }
                }.show(childFragmentManager, tag)
                return@setOnItemClickListener
            }

            // A missing row gives an empty path, which skips playback, but the global music player
            // is still stopped below.
            val data = resultAdapter.data.getOrNull(position)
            val filePath = data?.second ?: ""

            val itemProgressBar =
                resultAdapter.getViewByPosition(position, R.id.itemProgressBar)
            if (!TextUtils.isEmpty(filePath)) {
                // A tap on the current clip toggles pause and resume; a different clip starts from
                // its path, and the watch moves to that row's bar.
                if (RecordMediaPlayer.currentPath() == filePath) {
                    if (RecordMediaPlayer.isPlaying()) {
                        RecordMediaPlayer.pause()
                        stopWatchTimer()
                    } else {
                        RecordMediaPlayer.resume()
                        startProgressWatch(itemProgressBar as ProgressBar)
                    }
                } else {
                    RecordMediaPlayer.play(filePath)
                    startProgressWatch(itemProgressBar as ProgressBar)
                }
            }
            // Runs after every unlocked tap, including one with an empty path.
            GlobalMusicPlayer.stop()
        }
        playAlarmIfEnabled()

        StatisticsHelper.getInstance().onEvent(AppConfig2.instance, "sleepdata-show")
    }

    override fun createObserver() {
        // Each progress emission also resets max, because the bar may belong to a clip of a
        // different length.
        RecordMediaPlayer.progressLiveData().observe(viewLifecycleOwner) {
            progressBar?.max = RecordMediaPlayer.duration()
            progressBar?.progress = RecordMediaPlayer.currentPosition()
        }
    }

    override fun initData() {
        val timeOn = DateUtils.millis2String(
            recordViewModel.lastSoundTime,
            "HH:mm"
        )
        val timeOff = DateUtils.millis2String(
            recordViewModel.slowCloseTime,
            "HH:mm"
        )
        // Elapsed seconds, clamped at 0, so a close time earlier than the last sound shows 0 h 0
        // min.
        val duration = Math.max(
            recordViewModel.slowCloseTime - recordViewModel.lastSoundTime,
            0L
        ) / 1000

        // Started minutes count as whole ones, carried into the hour: 59 min 30 s shows as 1 h 0 min.
        val hour = (duration + 59) / 3600
        // For example, 30005 s plus 59 is 30064, which gives hour 8, and 30064 % 3600 = 1264, then
        // / 60 gives 21, so the row shows 8 h 21 min.
        val minute = (duration + 59) % 3600 / 60

        // Only 6 h and 7 to 9 h get their own labels; every other hour, including 10 h and more,
        // falls to else.
        val qualityString = when (hour) {
            in 6L until 7L -> {
                "尚可"
            }

            in 7L until 10L -> {
                "良好"
            }

            else -> {
                "睡多了"
            }
        }
        // Under 6 h overrides the when result, so the else label only applies from 10 h up.
        val transform = if (hour < 6) "差" else qualityString
        // Rows in display order; the duration value wraps each unit word in double <small> markup.
        val items = listOf(
            Triple(Color.parseColor("#0C66FC"), "上床时间:", timeOn),
            Triple(Color.parseColor("#FC720C"), "起床时间:", timeOff),
            Triple(
                Color.parseColor("#FC0C0C"),
                "睡眠时长:",
                "$hour<small><small>小时</small></small>${minute}<small><small>分钟</small></small>"
            ),
            Triple(Color.parseColor("#1FCC40"), "睡眠质量:", transform)
        )
        topAdapter.setList(items)

        recordViewModel.saveWavFilesPath.let {
            // 录音文件名为时间戳，去掉扩展名后作为该条记录的时间
            val map = it.map { path ->
                val fileName = File(path).name.replace(".wav", "").toLong()
                Pair(fileName, path)
            }
            resultAdapter.setList(map)
            mDatabind.sleepVoiceTitle.text = "睡眠声音 (共" + map.size + "条)"

            // An empty list hides the RecyclerView and shows the empty image and text instead.
            if (map.isEmpty()) {
                mDatabind.emptyIv.visible()
                mDatabind.emptyTv.visible()
                mDatabind.resultRv.gone()
            } else {
                mDatabind.emptyIv.gone()
                mDatabind.emptyTv.gone()
                mDatabind.resultRv.visible()
            }
            // Called whether or not the list is empty.
            showAdContainer(mDatabind.ttExpressContainer)
        }
    }

    private fun playAlarmIfEnabled() {
        // The alarm plays only when the IS_OPEN_ALARM preference is true; the default is false.
        if (!SpHelper.getBoolean("IS_OPEN_ALARM", false)) {
            return
        }

        // Errors from start are printed and ignored, so page setup continues.
        try {
            mediaPlayer.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isToolMode(): Boolean {
        return isTool
    }

    /**
     * The position number is passed through unchanged; VIP and tool mode show nothing.
     */
    private fun showAdAt(position: Int) {
        if (AppUtils.isVip() || isToolMode()) return
        AdPresenter.getInstance(mActivity).showAd(mActivity, position)
    }

    /**
     * Playback is allowed when the switch is off, the dialog has unlocked it, or tool mode is on.
     */
    private fun canPlayRecord(): Boolean {
        return !AppGlobals.appConfig.isKspjssmsy_switch || unlockConfirmed || isToolMode()
    }

    /**
     * Sets the bar's max and progress at once, then refreshes progress every 50 ms starting
     * immediately.
     */
    private fun startProgressWatch(itemProgressBar: ProgressBar) {
        stopWatchTimer()
        timer = Timer()
        progressBar = itemProgressBar
        itemProgressBar.max = RecordMediaPlayer.duration()
        itemProgressBar.progress = RecordMediaPlayer.currentPosition()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's thread, so the view update is launched through
                // lifecycleScope.
                lifecycleScope.launch {
                    itemProgressBar.progress =
                        RecordMediaPlayer.currentPosition()
                }
            }
        }, 0, 50)
    }

    /**
     * VIP and tool mode leave the container invisible, not gone, so it still takes up layout
     * space.
     */
    private fun showAdContainer(container: FrameLayout) {
        if (AppUtils.isVip() || isToolMode()) {
            container.invisible()
            return
        }
        BannerAdPresenter.getInstance(mActivity).apply {
            setParams(true, "睡眠记录结果页", "")
            show(mActivity, container)
        }
    }

    /**
     * Errors from cancel are swallowed, and clearing the field makes a second call do nothing.
     */
    private fun stopWatchTimer() {
        try {
            timer?.cancel()
        } catch (e: Throwable) {
        }
        timer = null
    }
}
