package unnamed

/**
 * A rain page's traced method: the entry state's tracking.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class FirstEnterTrace
