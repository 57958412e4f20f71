package unnamed

/**
 * Marks a function whose call is a tracked event.
 */
@Target(AnnotationTarget.FUNCTION)
annotation class TrackEvent(val desc: String, val key: String, val name: String)
