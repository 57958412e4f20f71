package unnamed

/**
 * What a number of steps comes to: an average stride of 0.7 m and 0.04 kcal a step.
 */
object StepUtil {
    @JvmStatic
    fun calories(steps: Int): Double = steps * 0.04

    @JvmStatic
    fun distance(steps: Int): Double = steps * 0.7 / 1000
}
