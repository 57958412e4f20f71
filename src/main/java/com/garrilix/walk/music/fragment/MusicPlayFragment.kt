/*
 * Shows a music player screen where the user picks how playback continues: once, on repeat, or for
 * 30, 60 or 90 minutes. The playback mode, current track, countdown and three UI callbacks live in
 * the companion, so they outlast any one fragment and every instance shares them. The companion's
 * init registers one player-state handler that applies the mode when a track is prepared or
 * completes, then forwards each state to playStateListener. initView points the listeners at this
 * fragment's view model, confirmTimer turns the picked label into a mode and a duration for
 * startCountDownTimer, and onDestroy unhooks the listeners.
 */
package com.garrilix.walk.music.fragment

import android.os.Bundle
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.music.GlobalMusicPlayer
import com.garrilix.common.music.MusicData
import com.garrilix.common.music.SoundListPlayer
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.CountDownTimer
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentMusicPlayBinding
import com.garrilix.walk.music.viewmodel.MusicPlayViewModel
import unnamed.AppLog
import unnamed.MusicImageLoader
import unnamed.StatisticsHelper
import unnamed.StatusBarUtil
import unnamed.ViewPaddingUtil

class MusicPlayFragment : BaseDbFragment<MusicPlayViewModel, FragmentMusicPlayBinding>() {

    companion object {
        /**
         * Each value is the label shown in the picker and is matched against the picked label in
         * confirmTimer, so labels must stay unique; Default has no picker entry and means no mode
         * is active.
         */
        enum class MusicPlayMode(val value: String) {
            Default("默认"),
            PlayOnce("播放一次"),
            Loop("循环播放"),
            Play30Min("30分钟"),
            Play60Min("60分钟"),
            Play90Min("90分钟")
        }

        /**
         * Set from the arguments in initView; while it is null, completion replays do nothing.
         */
        var currentMusicData: MusicData? = null
        /**
         * At most one timer exists, because startCountDownTimer cancels and drops the previous one
         * before making another.
         */
        var countDownTimer: CountDownTimer? = null

        var timerTickListener: ((Long, Long) -> Unit)? = null
        var timerStateListener: ((Int) -> Unit)? = null
        var playStateListener: ((Int) -> Unit)? = null

        /**
         * Picker entries in display order; Default is left out so it cannot be chosen.
         */
        val modeList = arrayOf(
            MusicPlayMode.PlayOnce.value,
            MusicPlayMode.Loop.value,
            MusicPlayMode.Play30Min.value,
            MusicPlayMode.Play60Min.value,
            MusicPlayMode.Play90Min.value
        )

        //默认播放模式
        var playMode = MusicPlayMode.Default

        //开始定时，时长小于0时循环播放，等于0时不定时
        fun startCountDownTimer(millisInFuture: Long, countDownInterval: Long = 1000) {
            // Cancelling first means an older timer can never stop playback or reset playMode
            // after a new mode is picked.
            countDownTimer?.cancel()
            countDownTimer = null

            // Positive durations run a timer with repeat off; for example, 30 minutes is 1,800,000
            // ms, and the tick listener receives total and elapsed millis at each interval.
            if (millisInFuture > 0) {
                GlobalMusicPlayer.setRepeatCurrentTrack(false)
                countDownTimer = CountDownTimer(millisInFuture, countDownInterval).apply {
                    setOnTickListener { totalMillis, elapsedMillis ->
                        timerTickListener?.invoke(totalMillis, elapsedMillis)
                    }

                    setOnStateChangeListener { newState ->
                        when (newState) {
                            // STATE_FINISHED stops playback and drops back to the default mode, while
                            // state 2 only resets the mode.
                            CountDownTimer.STATE_FINISHED -> {
                                GlobalMusicPlayer.stop()
                                playMode = MusicPlayMode.Default
                            }

                            2 -> {
                                playMode = MusicPlayMode.Default
                            }
                        }
                        timerStateListener?.invoke(newState)

                    }
                    start()
                }
            } else {
                // With no timer, -1 from Loop repeats the current track, while 0 from PlayOnce or
                // Default turns repeat off so the track ends after one play.
                if (millisInFuture < 0) GlobalMusicPlayer.setRepeatCurrentTrack(true)
                else GlobalMusicPlayer.setRepeatCurrentTrack(false)
            }
            // Every branch reaches this call, so confirming any mode also resumes playback.
            GlobalMusicPlayer.start()
        }

        /**
         * Runs once, when the companion is first used, so the player is set up and the handler
         * registered once per process rather than once per fragment.
         */
        init {
            //初始化播放器相关
            GlobalMusicPlayer.init()

            //注册播放状态监听
            GlobalMusicPlayer.regPlayerState { state ->
                when (state) {
                    GlobalMusicPlayer.STATE_PREPARED -> {
                        // Re-applies repeat in Loop mode in case it was off when this track was
                        // prepared.
                        if (playMode == MusicPlayMode.Loop) {
                            if (!GlobalMusicPlayer.isRepeatCurrentTrack()) {
                                GlobalMusicPlayer.setRepeatCurrentTrack(true)
                            }
                        }
                        GlobalMusicPlayer.start()
                    }

                    GlobalMusicPlayer.STATE_COMPLETED -> {
                        // Loop and the timed modes restart currentMusicData on completion, so a
                        // timed mode keeps playing until STATE_FINISHED calls stop; Default does
                        // nothing here.
                        if (playMode != MusicPlayMode.PlayOnce && playMode != MusicPlayMode.Default) {
                            currentMusicData?.let {
                                GlobalMusicPlayer.playMusic(it)
                            }
                        } else if (playMode == MusicPlayMode.PlayOnce) {
                            //只播放一次时恢复默认模式
                            playMode = MusicPlayMode.Default
                        }
                    }
                }
                // Forwarded after the mode handling, so the UI already sees the updated playMode,
                // such as Default after a PlayOnce track completes.
                playStateListener?.invoke(state)
            }
        }
    }

    /**
     * modeList has 5 entries, so index 5 / 2 = 2 preselects the Play30Min label.
     */
    private var selectedModeValue = modeList[(modeList.size / 2)]
    private var musicData: MusicData? = null
    override fun initView(savedInstanceState: Bundle?) {

        mDatabind.clickHandler = ClickProxy()
        mDatabind.viewModel = mViewModel
        activity?.let {
            StatusBarUtil.setTransparent(it)
            ViewPaddingUtil.setTopPadding(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(it))
        }
        arguments?.let {
            // A missing or null extra leaves musicData null, which then also clears
            // currentMusicData.
            musicData = it.getSerializable("MusicData") as MusicData?

            if (musicData == null) {
                AppLog.d("ToolMusicPlayFragment", "musicData == null")
            } else {
                AppLog.d("ToolMusicPlayFragment", musicData!!.musicName)
            }

            mViewModel.musicData.value = musicData
            // This is kept in the companion so the STATE_COMPLETED handler can replay the track after
            // this fragment is gone.
            currentMusicData = musicData
        }

        // STATE_TRACK refreshes the shown track and cover from the player, and every state then
        // refreshes the mode label and play flag.
        playStateListener = { state ->
            when (state) {
                GlobalMusicPlayer.STATE_TRACK -> {
                    val data = GlobalMusicPlayer.getCurrentTrack()
                    if (data != null) {
                        mDatabind.viewModel?.musicData?.value = data
                        MusicImageLoader.loadImage(
                            mActivity,
                            data.imageUrl,
                            mDatabind.musicIv
                        )
                    }
                }
            }
            mDatabind.viewModel?.buffering?.value =
                (playMode != MusicPlayMode.Default)
            if (playMode != MusicPlayMode.Default)
                mDatabind.viewModel?.currentTime?.value = playMode.value
            mDatabind.viewModel?.playing?.value =
                GlobalMusicPlayer.isPlaying()
        }

        // Runs after playStateListener is set, so the states this call produces update this view;
        // without arguments, the companion's previous track plays again.
        currentMusicData?.let {
            GlobalMusicPlayer.playMusic(it)
        }

        // Shows the player's current track at once, without waiting for STATE_TRACK.
        GlobalMusicPlayer.getCurrentTrack()?.let {
            mDatabind.viewModel?.musicData?.value = it
            MusicImageLoader.loadImage(
                mActivity,
                it.imageUrl,
                mDatabind.musicIv
            )
        }
        mDatabind.viewModel?.playing?.value =
            GlobalMusicPlayer.isPlaying()
        // buffering is true only while a mode other than Default is active, and currentTime then
        // shows that mode's label; resetting it first hides a label left over from before.
        mDatabind.viewModel?.buffering?.value = false
        if (playMode != MusicPlayMode.Default) {
            mDatabind.viewModel?.buffering?.value = true
            mDatabind.viewModel?.currentTime?.value = playMode.value
        }

        // Both timer listeners are bound to this instance, and onDestroy clears them.
        timerStateListener = ::onUpdateTimerState

        timerTickListener = ::onUpdateTimerData

        //初始化选择器
        mDatabind.timeSelector.musicTimeTpv.apply {
            setData(modeList.toMutableList())
            selectedItem(selectedModeValue)
            // Stores the label, not the index, because confirmTimer matches it against
            // MusicPlayMode values.
            addOnSelectedItemListener { index ->
                selectedModeValue = modeList[index].trim()
            }
        }

        //如果当前有声音播放
        if (SoundListPlayer.isPlaying())
            // Pauses SoundListPlayer so it does not play alongside this screen's music.
            SoundListPlayer.pause()

        StatisticsHelper.getInstance().onEvent(
            AppConfig2.instance,
            "musicplaypg-show"
        )
    }

    /**
     * timerState is ignored; since the companion resets playMode before calling this, a finished
     * timer sets buffering to false.
     */
    private fun onUpdateTimerState(timerState: Int) {
        mDatabind.viewModel?.buffering?.value =
            (playMode != MusicPlayMode.Default)
        if (playMode != MusicPlayMode.Default)
            mDatabind.viewModel?.currentTime?.value = playMode.value
    }

    private fun onUpdateTimerData(
        totalMillis: Long,
        elapsedMillis: Long
    ) {

        //剩余秒数
        val remainingTime = (totalMillis - elapsedMillis) / 1000
        // For example, a total of 1,800,000 and elapsed 65,000 give 1735 s, which is 28 min 55 s
        // and shows "28:55"; 303 s shows "05:03". Integer division drops partial seconds.
        val minutes = remainingTime / 60
        val seconds = remainingTime % 60

        val deductionTimeText = if (minutes < 10L) "0$minutes" else minutes.toString()
        val deductionNumText = if (seconds < 10L) "0$seconds" else seconds.toString()

        // Each tick replaces the mode label that confirmTimer set with the remaining time.
        mDatabind.viewModel?.currentTime?.value = "$deductionTimeText:${deductionNumText}"
    }

    override fun layoutId(): Int = R.layout.fragment_music_play

    override fun onDestroy() {
        super.onDestroy()

        GlobalMusicPlayer.resetTimer()

        // These lambdas capture this fragment's binding, while the companion and player outlive
        // the fragment.
        playStateListener = null
        timerTickListener = null
        timerStateListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ClickProxy {

        fun openTimerPanel() {
            // muted is set true to open the timer panel and false to close it.
            mViewModel.muted.value = true
        }

        fun closeActivity() {
            requireActivity().finish()
        }

        fun confirmTimer() {
            if (!AppUtils.isFastClick())
                return
            val selectedEntry = selectedModeValue
            // Labels map to the values startCountDownTimer expects: 0 for no timer, -1 for repeat,
            // and a positive millisecond count such as 60 * 60 * 1000 = 3,600,000 for timed play.
            val millisInFuture = when (selectedEntry) {
                MusicPlayMode.PlayOnce.value -> {
                    playMode = MusicPlayMode.PlayOnce
                    0L
                }

                MusicPlayMode.Loop.value -> {
                    playMode = MusicPlayMode.Loop
                    -1L
                }

                MusicPlayMode.Play30Min.value -> {
                    playMode = MusicPlayMode.Play30Min
                    30 * 60 * 1000L
                }

                MusicPlayMode.Play60Min.value -> {
                    playMode = MusicPlayMode.Play60Min
                    60 * 60 * 1000L
                }

                MusicPlayMode.Play90Min.value -> {
                    playMode = MusicPlayMode.Play90Min
                    90 * 60 * 1000L
                }

                else -> {
                    // An unknown label falls back to Default with no timer, which turns repeat
                    // off.
                    playMode = MusicPlayMode.Default
                    0L
                }
            }

            mDatabind.viewModel?.buffering?.value =
                (playMode != MusicPlayMode.Default)
            if (playMode != MusicPlayMode.Default)
                mDatabind.viewModel?.currentTime?.value = playMode.value

            // playMode is set before this call, so the STATE_PREPARED and STATE_COMPLETED handlers
            // read the new mode.
            startCountDownTimer(millisInFuture)

            // Closes the timer panel once the timer has started.
            mViewModel.muted.value = false
        }

        fun onPlayClick() {
            GlobalMusicPlayer.start()
        }

        fun onStopClick() {
            GlobalMusicPlayer.stop()
        }

        fun closeTimerPanel() {
            if (!AppUtils.isFastClick()) return
            mViewModel.muted.value = false
        }
    }
}
