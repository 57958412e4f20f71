package com.garrilix.common.music

import android.media.AudioAttributes
import android.media.MediaPlayer

/**
 * The app's one music player: streams a track's url and tells the registered listeners its state
 * ([STATE_TRACK] a new track is loading, [STATE_PREPARED] it can play, [STATE_STARTED],
 * [STATE_STOPPED], [STATE_COMPLETED] it played to its end).
 */
object GlobalMusicPlayer {
    const val STATE_TRACK = 3
    const val STATE_PREPARED = 4
    const val STATE_STARTED = 5
    const val STATE_STOPPED = 6
    const val STATE_COMPLETED = 7

    private var player: MediaPlayer? = null
    private var prepared = false
    private var repeat = false
    private var current: MusicData? = null
    private val listeners = ArrayList<(Int) -> Unit>()

    @JvmStatic
    fun init() {
        if (player != null) return
        player = MediaPlayer().apply {
            setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
            setOnPreparedListener { prepared = true; notify(STATE_PREPARED) }
            setOnCompletionListener { notify(STATE_COMPLETED) }
            setOnErrorListener { mp, _, _ -> prepared = false; mp.reset(); true }
        }
    }

    @JvmStatic
    fun regPlayerState(listener: (Int) -> Unit) {
        listeners.add(listener)
    }

    @JvmStatic
    fun playMusic(data: MusicData) {
        init()
        val mp = player ?: return
        prepared = false
        current = data
        mp.reset()
        mp.setDataSource(data.musicUrl)
        mp.isLooping = repeat
        mp.prepareAsync()
        notify(STATE_TRACK)
    }

    @JvmStatic
    fun start() {
        val mp = player ?: return
        if (prepared && !mp.isPlaying) {
            mp.start()
            notify(STATE_STARTED)
        }
    }

    @JvmStatic
    fun stop() {
        val mp = player ?: return
        if (prepared && mp.isPlaying) {
            mp.pause()
            notify(STATE_STOPPED)
        }
    }

    @JvmStatic
    fun isPlaying(): Boolean = prepared && player?.isPlaying == true

    @JvmStatic
    fun getCurrentTrack(): MusicData? = current

    @JvmStatic
    fun setRepeatCurrentTrack(repeat: Boolean) {
        this.repeat = repeat
        player?.isLooping = repeat
    }

    @JvmStatic
    fun isRepeatCurrentTrack(): Boolean = repeat

    /**
     * The player keeps no timer of its own (a page's countdown stops it), so there is none to reset.
     */
    @JvmStatic
    fun resetTimer() {
    }

    private fun notify(state: Int) {
        listeners.toList().forEach { it(state) }
    }
}
