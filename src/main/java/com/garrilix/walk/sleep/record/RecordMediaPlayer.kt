/*
 * Keeps one MediaPlayer for the whole app. play releases any earlier player, then prepares the new
 * path synchronously and starts it. Progress gets 0 on start, the position on pause or resume, and
 * the duration on completion. stop clears player and path but leaves progress unchanged.
 */
package com.garrilix.walk.sleep.record

import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Plays the night's recorded clips, one at a time; the progress LiveData hears each start, pause
 * and end.
 */
object RecordMediaPlayer {
    private var player: MediaPlayer? = null
    private var path: String? = null
    private val progress = MutableLiveData<Int>()

    @JvmStatic
    fun play(path: String) {
        stop()
        this.path = path
        player = MediaPlayer().apply {
            setDataSource(path)
            setOnCompletionListener { progress.value = it.duration }
            prepare()
            start()
        }
        progress.value = 0
    }

    @JvmStatic
    fun pause() {
        // An idle or absent player skips the pause but still reports its position, which is 0 when
        // there is no player.
        player?.takeIf { it.isPlaying }?.pause()
        progress.value = currentPosition()
    }

    @JvmStatic
    fun resume() {
        player?.start()
        progress.value = currentPosition()
    }

    @JvmStatic
    fun stop() {
        player?.release()
        player = null
        path = null
    }

    @JvmStatic
    fun isPlaying(): Boolean = player?.isPlaying == true

    @JvmStatic
    fun currentPath(): String? = path

    @JvmStatic
    fun duration(): Int = player?.duration ?: 0

    @JvmStatic
    fun currentPosition(): Int = player?.currentPosition ?: 0

    @JvmStatic
    fun progressLiveData(): LiveData<Int> = progress
}
