package unnamed

/**
 * Marks a click or a function as a tracked event.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.EXPRESSION)
@Retention(AnnotationRetention.SOURCE)
annotation class Track(val desc: String, val name: String, val key: String)
