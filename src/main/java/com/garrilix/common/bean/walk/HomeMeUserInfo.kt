package com.garrilix.common.bean.walk

/**
 * The me page's header: the user's data.
 */
class HomeMeUserInfo(val data: DataBean? = null) {
    class DataBean : HomeMainUserDataBean()
}
