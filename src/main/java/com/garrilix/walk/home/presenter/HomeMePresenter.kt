/*
 * Keeps the me list in two halves: userRows from user/mine and taskRows from home/index. After
 * either request returns, it re-sends both joined, user rows first, so the calls may finish in any
 * order without one wiping the other.
 */
package com.garrilix.walk.home.presenter

import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeMeFeatures
import com.garrilix.common.bean.walk.HomeMeUserInfo
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.model.walk.NewUserModel
import com.garrilix.common.network.HttpClient
import com.garrilix.walk.home.view.HomeMeView

/**
 * The me page's data: the user's header and menu (user/mine: blocks 2 and 5) and the daily task
 * rows (home/index), handed to [view] together.
 */
class HomeMePresenter {
    var view: HomeMeView? = null
    private val client = HttpClient()
    private var userRows: List<Any> = emptyList()
    private var taskRows: List<Any> = emptyList()

    private class TaskPage(val task: HomeTask.DataBean?)

    fun loadData() {
        // On failure the earlier rows stay and only the error is shown; the ?: Unit gives the
        // lambda a value when view is null.
        client.post<NewUserModel.Result>("user/mine", emptyMap(), NewUserModel.Result::class.java) { result, error ->
            if (result == null) return@post view?.showError(error) ?: Unit
            userRows = result.list.flatMap { block ->
                when (block.type) {
                    2 -> listOf(HomeMeUserInfo(HomeMeUserInfo.DataBean().apply { gold = block.data.gold }))
                    // A type 5 block with three entries yields three feature rows followed by one
                    // divider.
                    5 -> block.data.list.map { HomeMeFeatures.DataBean.ListBean(it.text) } + HomeMeDivider()
                    else -> emptyList()
                }
            }
            view?.setItems(userRows + taskRows)
        }
    }

    fun loadPage(page: Int) {
        client.post<TaskPage>("home/index", mapOf("page" to page.toString()), TaskPage::class.java) { data, error ->
            if (data == null) return@post view?.showError(error) ?: Unit
            // A missing task block clears the task rows instead of keeping the old ones.
            taskRows = data.task?.list.orEmpty()
            view?.setItems(userRows + taskRows)
        }
    }
}
