/*
 * Asks the backend for the music list and puts the answer, null included, into musicListLiveData.
 * On an error it only logs the code and message, so observers get nothing.
 */
package com.garrilix.jbxjl.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.HttpClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppLog
import unnamed.MusicListResponse

class ToolMusicListViewModel : BaseViewModel() {
    val musicListLiveData = MutableLiveData<MusicListResponse?>()

    fun requestMusicList() {
        HttpClient().request(object : HttpClient.HttpCallback<MusicListResponse> {
            override fun onSuccess(data: MusicListResponse?, code: Int, msg: String?) {
                musicListLiveData.value = data
            }

            override fun onError(isNetworkError: Boolean, code: Int, msg: String?) {
                AppLog.d("ToolMusicList", "$code $msg")
            }
        })
    }
}
