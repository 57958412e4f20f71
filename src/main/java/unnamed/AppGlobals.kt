package unnamed

import com.garrilix.common.bean.AppConfigBean

/**
 * The configuration the app runs with.
 */
object AppGlobals {
    @JvmStatic
    var appConfig = AppConfigBean()

    var xxlWrongClickSwitch = 0
}
