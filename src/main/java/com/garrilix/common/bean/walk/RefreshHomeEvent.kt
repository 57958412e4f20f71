package com.garrilix.common.bean.walk

/**
 * Asks a home page to reload.
 */
class RefreshHomeEvent(val isRefresh: Boolean, val position: Int) {
    companion object {
        const val POSITION_HOME_MAIN = 0
        const val POSITION_HOME_SIGN = 1
    }
}
