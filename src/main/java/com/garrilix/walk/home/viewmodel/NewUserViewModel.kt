/*
 * Holds user-screen state as LiveData for a view to observe. Two network calls, each tied to this
 * view model through NetworkRequest.create(this), fill the user list and the update info.
 */
package com.garrilix.walk.home.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.walk.NewUserModel
import com.garrilix.common.network.NetworkRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultObserver
import unnamed.SpHelper
import unnamed.UserManager

class NewUserViewModel : BaseViewModel() {

    val userListLiveData = MutableLiveData<List<NewUserModel.Result.MyList>>()
    val updateInfoLiveData = MutableLiveData<UpdateInfoBean>()
    val userNameLiveData = MutableLiveData<String>()
    val accountIdLiveData = MutableLiveData<String>()
    val nicknameLiveData = MutableLiveData<String>()
    private val extraLiveData = MutableLiveData<String>()
    val goldLiveData = MutableLiveData<String>()
    val moneyLiveData = MutableLiveData<String>()
    val flagLiveData = MutableLiveData<Boolean>()

    val titleLiveData=MutableLiveData<String>()


    init {
        // setValue must run on the main thread, so this view model has to be constructed there.
        // The stored name falls back to 游客 when none is saved.
        userNameLiveData.setValue(SpHelper.get("USER_NAME", "游客"))
        accountIdLiveData.setValue("账户ID:" + UserManager.getInstance().accountId)
    }

    /**
     * A null result is skipped, leaving the previous list in place. For a non-null result, each
     * entry's data is also logged.
     */
    fun requestNewUser() {
        NetworkRequest.create(this).getNewUser(ResultObserver { it ->
            it?.let {
                userListLiveData.setValue(it.list)
                (0 until it.list.size).forEach { ii ->
                    Log.d("requestNewUser", "requestNewUser: ${it.list[ii].data}")
                }
            }
        })

    }

    fun requestNewVersion(
        version: String,
        versionFlag: Boolean?
    ) {
        // Whatever the observer receives is stored as-is; unlike requestNewUser, this call has no
        // null check.
        NetworkRequest.create(this).getNewVersion(version, versionFlag, ResultObserver {
            updateInfoLiveData.value = it
        })
    }



}
