package com.garrilix.common.bean.walk

/**
 * The home list's video task: its title and the seconds until it can be watched again.
 */
class VideoTaskInfo(var data: DataBean? = null) {
    class DataBean(var title: String? = null, var remain_time: Int = 0)
}
