package com.garrilix.jbxjl.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.music.MusicData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The tool player's state: the keep-time panel open (isPlaying), the track playing (isFlagged), a
 * keep-time mode on (isVisible) with its text (title), and the track.
 */
class ToolMusicPlayViewModel : BaseViewModel() {
    val isPlaying = MutableLiveData(false)
    val isFlagged = MutableLiveData(false)
    val isVisible = MutableLiveData(false)
    val title = MutableLiveData("00:00")
    val music = MutableLiveData<MusicData>()
}
