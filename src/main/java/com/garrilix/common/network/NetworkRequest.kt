/*
 * Turns each view model call into an HttpClient.post with a backend path and answer class, then
 * checks on the main-thread callback whether the view model's scope is still active before
 * answering.
 */
package com.garrilix.common.network

import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.walk.NewUserModel
import kotlinx.coroutines.isActive
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback
import unnamed.ResultObserver
import java.lang.reflect.Type

/**
 * The backend's requests for a view model. An answer reaches the observer only while the view
 * model lives; a failed request hands it null.
 */
class NetworkRequest private constructor(private val owner: BaseViewModel) {

    /**
     * One client per request object; no Listener is set, so refusals reach only the callbacks.
     */
    private val client = HttpClient()

    fun getNewUser(observer: ResultObserver<NewUserModel.Result?>) {
        request("user/mine", emptyMap(), NewUserModel.Result::class.java, observer)
    }

    fun getNewVersion(version: String, versionFlag: Boolean?, observer: ResultObserver<UpdateInfoBean?>) {
        // A null versionFlag leaves "flag" null, and HttpClient drops null values from the form.
        request("app/version", mapOf("version" to version, "flag" to versionFlag?.toString()), UpdateInfoBean::class.java, observer)
    }

    /**
     * Whether the targeted new user's withdraw (home/rta_withdraw) was paid.
     */
    fun getTargetWithdrawResult(callback: ResultCallback<TargetWithdrawResultBean>) {
        client.post<TargetWithdrawResultBean>("home/targetWithdrawResult", emptyMap(), TargetWithdrawResultBean::class.java) { data, error ->
            if (!owner.viewModelScope.isActive) return@post
            // Failure hands on the client's error text with code -1, not the backend's own code.
            if (data != null) callback.onSuccess(data, 0) else callback.onFailure(error, -1)
        }
    }

    private fun <T> request(path: String, params: Map<String, String?>, type: Type, observer: ResultObserver<T?>) {
        // The error text is dropped, so the observer cannot tell a failure from null data.
        client.post<T>(path, params, type) { data, _ ->
            if (owner.viewModelScope.isActive) observer.onResult(data)
        }
    }

    companion object {
        @JvmStatic
        fun create(owner: BaseViewModel): NetworkRequest = NetworkRequest(owner)

        /**
         * Same as create: each call builds a new client.
         */
        @JvmStatic
        fun getRequest(owner: BaseViewModel): NetworkRequest = create(owner)
    }
}
