package com.garrilix.common.bean.qcjb

/**
 * A claimed task reward.
 */
class GameTaskResultBean {
    class Result {
        var red: String? = null
    }
}
