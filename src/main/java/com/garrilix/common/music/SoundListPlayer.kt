/*
 * Keeps one shared MediaPlayer alongside a list of sound entries; pause() pauses that player if it
 * exists, and isPlaying() reports playback only while the list has entries.
 */
package com.garrilix.common.music

import android.media.MediaPlayer
import com.garrilix.common.model.callshow.SoundTypeListBean

object SoundListPlayer {

    private var soundList: MutableList<SoundTypeListBean.Result.Data.Data_2> = ArrayList()

    private var player: MediaPlayer? = null

    fun pause() {
        player?.apply {
            try {
                pause()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun isPlaying(): Boolean {
        player?.apply {
            // An empty list yields false even if the player is still playing.
            return if (soundList.isNotEmpty()) {
                isPlaying
            } else false
        }
        return false
    }

}
