package com.garrilix.common.bean.qcjb

/**
 * The answer tasks of one tab.
 */
class GameTaskBean {
    class Result(var taskList: MutableList<TaskItemBean>?) {
        /**
         * A task: its type (1 sign in, 2/4/7 answer, 8 withdraw) and status (0 to do, 1 reward to
         * claim, 2 claimed).
         */
        class TaskItemBean {
            var id: String? = null
            var type: Int = 0
            var status: Int = 0
            var title: String? = null
            var red: String? = null
        }
    }
}
