package unnamed

/**
 * A rain page's traced method: a task row's tap.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ItemClickTrace
