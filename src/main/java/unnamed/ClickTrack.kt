package unnamed

/**
 * Marks a click as a tracked event.
 */
@Target(AnnotationTarget.EXPRESSION)
@Retention(AnnotationRetention.SOURCE)
annotation class ClickTrack
