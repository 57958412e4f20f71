/*
 * Converts dp to pixels by the app's screen density, rounded: 2 dp at 2.75 gives 6.
 */
package unnamed

import com.garrilix.common.app.AppConfig2

object DensityUtils {
    @JvmStatic
    fun dp(value: Int): Int = (value * AppConfig2.instance.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(value: Int): Int = dp(value)
}
