package unnamed

/**
 * Dp in pixels, for the guides' offsets.
 */
object DimenUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = DensityUtils.dp(dp)
}
