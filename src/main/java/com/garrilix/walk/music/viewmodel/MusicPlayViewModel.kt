/*
 * Holds the player screen's state as LiveData for binding or observers; every field except
 * musicData starts with a value.
 */
package com.garrilix.walk.music.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.music.MusicData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MusicPlayViewModel: BaseViewModel() {
    val currentTime  = MutableLiveData<String>()
    val playing = MutableLiveData<Boolean>()
    val buffering = MutableLiveData<Boolean>()
    val muted = MutableLiveData<Boolean>(false)
    val musicData = MutableLiveData<MusicData>()

    /**
     * Gives the time label and the flags defined starting values (00:00, not playing, not
     * buffering) before any playback update.
     */
    init {
        currentTime.value = "00:00"
        playing.value = false
        buffering.value = false
    }
}
