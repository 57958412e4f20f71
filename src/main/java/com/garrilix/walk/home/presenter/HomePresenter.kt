package com.garrilix.walk.home.presenter

import android.app.Activity
import android.view.View
import com.garrilix.common.bean.walk.HomeMainUserDataBean
import com.garrilix.common.bean.walk.HomeMainUserInfo
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.network.HttpClient
import com.garrilix.walk.home.view.HomeStepView
import unnamed.HomeCallback

/**
 * The home step page's data: asks the backend for the user's gold, balance and daily tasks and
 * hands them to the page (its header first, then the task rows).
 */
class HomePresenter(private val activity: Activity, private val homeCallback: HomeCallback) {

    private val client = HttpClient()
    private var homeStepView: HomeStepView? = null

    private class HomeData(val user: HomeMainUserDataBean?, val task: HomeTask.DataBean?)

    fun createView(): View {
        val view = HomeStepView(activity, this, homeCallback)
        homeStepView = view
        view.setup(null)
        return view.rootView
    }

    /**
     * [type] 1 is a pull-to-refresh, 2 a load.
     */
    fun requestData(type: Int) {
        client.post<HomeData>("home/index", mapOf("type" to type.toString()), HomeData::class.java) { data, error ->
            val view = homeStepView ?: return@post
            if (data == null) view.showError(error) else view.showHomeData(listOf<Any>(HomeMainUserInfo(data.user)) + data.task?.list.orEmpty())
        }
    }

    fun onDestroy() {
        homeStepView?.destroy()
        homeStepView = null
    }
}
