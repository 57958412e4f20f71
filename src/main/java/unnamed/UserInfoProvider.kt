package unnamed

import com.garrilix.common.bean.walk.HomeMainUserInfo

/**
 * Hands a task row the home user's data.
 */
interface UserInfoProvider {
    fun getUserInfo(): HomeMainUserInfo?
}
