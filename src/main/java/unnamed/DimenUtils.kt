package unnamed

/**
 * Dp in pixels, for the guides' offsets.
 */
object DimenUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = DensityUtils.dp(dp)
}

object DimenFloatUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * com.garrilix.common.app.AppConfig2.instance.resources.displayMetrics.density + 0.5f).toInt()
}
