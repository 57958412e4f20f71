package unnamed

/**
 * This many dp in pixels.
 */
val Int.dp: Int
    get() = DensityUtils.dp(this)
