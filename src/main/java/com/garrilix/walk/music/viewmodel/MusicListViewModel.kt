/*
 * Fetches the music list through HttpClient and publishes it on musicLiveData, which
 * MusicListFragment observes to build its tabs.
 */
package com.garrilix.walk.music.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.HttpClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.MusicListResponse

class MusicListViewModel: BaseViewModel() {
    val musicLiveData = MutableLiveData<MusicListResponse>()

    fun loadMusic(){
        HttpClient().request(object :HttpClient.HttpCallback<MusicListResponse>{
            override fun onSuccess(data: MusicListResponse?, code: Int, msg: String?) {
                // A null payload is dropped, so observers keep the previous value; setting value
                // this way must happen on the main thread.
                data?.let {
                    musicLiveData.value = it
                }

            }

            // Errors are only logged and musicLiveData is left unchanged, so the fragment shows no
            // new tabs.
            override fun onError(isNetworkError: Boolean, code: Int, msg: String?) {
                Log.d("serverError", "createObserver: "+isNetworkError+","+code+","+msg)
            }

        })


    }

}
