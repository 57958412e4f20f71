package unnamed

/**
 * Marks a click handler whose repeated taps are dropped.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SingleClick
