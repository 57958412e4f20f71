/*
 * Starts the handed-in track on the shared player. It then hooks the static listeners in
 * MusicPlayFragment's companion to refresh the view model. refresh copies the player's track,
 * playing state and mode into the LiveData the layout binds. Confirming in the keep-time picker
 * sets the mode and starts the shared countdown. Its ticks rewrite the title. The listeners are
 * cleared in onDestroy.
 */
package com.garrilix.jbxjl.fragment

import android.os.Bundle
import com.garrilix.common.music.GlobalMusicPlayer
import com.garrilix.common.music.MusicData
import com.garrilix.jbxjl.databinding.ToolFragmentMusicPlayBinding
import com.garrilix.jbxjl.viewmodel.ToolMusicPlayViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.walk.music.fragment.MusicPlayFragment
import com.garrilix.walk.music.fragment.MusicPlayFragment.Companion.MusicPlayMode
import unnamed.MusicImageLoader

/**
 * The tool mode's player: plays the track handed in as "MusicData" on the app's one player, with
 * the keep-time modes that MusicPlayFragment's companion keeps (the mode, the countdown).
 */
class ToolMusicPlayFragment : BaseDbFragment<ToolMusicPlayViewModel, ToolFragmentMusicPlayBinding>() {
    private val modes = MusicPlayFragment.modeList
    /**
     * Starts on the middle entry: with five modes, index 2.
     */
    private var selectedMode = modes[modes.size / 2]

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ToolMusicPlayProxyClick())
        (arguments?.getSerializable("MusicData") as MusicData?)?.let {
            MusicPlayFragment.currentMusicData = it
            GlobalMusicPlayer.playMusic(it)
        }
        // Both the play state and the timer state redraw everything from the player and the mode.
        MusicPlayFragment.playStateListener = { refresh() }
        MusicPlayFragment.timerStateListener = { refresh() }
        // Shows the remaining time as mm:ss. With total 900 000 and elapsed 125 000 ms, 775 s are
        // left: "12:55".
        MusicPlayFragment.timerTickListener = { total, elapsed ->
            val left = (total - elapsed) / 1000
            mViewModel.title.value = String.format("%02d:%02d", left / 60, left % 60)
        }
        mDatabind.keepTimeBinding.musicTimePicker.apply {
            setData(modes.toList())
            selectedItem(selectedMode)
            addOnSelectedItemListener { selectedMode = modes[it] }
        }
        refresh()
    }

    private fun refresh() {
        GlobalMusicPlayer.getCurrentTrack()?.let {
            mViewModel.music.value = it
            MusicImageLoader.loadImage(mActivity, it.imageUrl, mDatabind.ivMusicIcon)
        }
        mViewModel.isFlagged.value = GlobalMusicPlayer.isPlaying()
        val mode = MusicPlayFragment.playMode
        mViewModel.isVisible.value = mode != MusicPlayMode.Default
        // While no countdown exists, the title shows the mode's own text; once one runs, the tick
        // listener writes it.
        if (mode != MusicPlayMode.Default && MusicPlayFragment.countDownTimer == null) mViewModel.title.value = mode.value
    }

    /**
     * The companion holds these lambdas, and each one captures this fragment; clearing them stops
     * callbacks into a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        MusicPlayFragment.playStateListener = null
        MusicPlayFragment.timerStateListener = null
        MusicPlayFragment.timerTickListener = null
    }

    inner class ToolMusicPlayProxyClick {
        fun play() = requireActivity().finish()

        fun prev() = GlobalMusicPlayer.stop()

        fun next() = GlobalMusicPlayer.start()

        fun start() {
            mViewModel.isPlaying.value = true
        }

        fun onConfirm() {
            // Finds the mode whose text is the picker's selection; first throws if none matches.
            val mode = MusicPlayMode.values().first { it.value == selectedMode }
            MusicPlayFragment.playMode = mode
            // Loop passes -1 and Default or PlayOnce pass 0. Any other mode has "分钟" cut off and
            // is counted in minutes: "15分钟" gives 15 × 60 000 = 900 000 ms.
            MusicPlayFragment.startCountDownTimer(
                when (mode) {
                    MusicPlayMode.Loop -> -1L
                    MusicPlayMode.Default, MusicPlayMode.PlayOnce -> 0L
                    else -> mode.value.removeSuffix("分钟").toLong() * 60_000
                }
            )
            mViewModel.isPlaying.value = false
            refresh()
        }

        fun onCancel() {
            mViewModel.isPlaying.value = false
        }
    }
}
