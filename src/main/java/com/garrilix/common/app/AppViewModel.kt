package com.garrilix.common.app

import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * The app-wide events pages share: the challenge home reloads on refreshWinHome (true).
 */
class AppViewModel {
    private val refreshWinHomeEvent = EventLiveData<Boolean>()

    fun getRefreshWinHomeEvent(): EventLiveData<Boolean> = refreshWinHomeEvent
}

private val appViewModel = AppViewModel()

fun getAppViewModel(): AppViewModel = appViewModel
