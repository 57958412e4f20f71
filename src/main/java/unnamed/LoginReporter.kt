/*
 * Reports a login event with result, type and click packed into one key string and the duration as
 * its value.
 */
package unnamed

import com.garrilix.common.app.AppConfig2

object LoginReporter {
    @JvmStatic
    fun report(event: String, result: String, duration: String, isClick: String, type: String) {
        StatisticsHelper.onEvent(AppConfig2.instance, event, "result=$result type=$type click=$isClick", duration)
    }
}
