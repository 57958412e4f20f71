/*
 * Converts float dp to whole pixels by the app's density, rounded half up.
 */
package unnamed

object DimenFloatUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * com.garrilix.common.app.AppConfig2.instance.resources.displayMetrics.density + 0.5f).toInt()
}
