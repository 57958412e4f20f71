package com.garrilix.common.bean.walk

/**
 * The home list's header: the user's data, the header tasks and today's steps.
 */
class HomeMainUserInfo(val data: HomeMainUserDataBean? = null) {
    var taskBeanList: List<MainHeaderTaskBean>? = null
    var stepSum = 0
}
