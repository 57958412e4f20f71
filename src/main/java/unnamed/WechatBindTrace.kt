package unnamed

/**
 * A rain page's traced method: an account bind's timing ("start" and "end").
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class WechatBindTrace(val desc: String)
