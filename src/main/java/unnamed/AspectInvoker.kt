package unnamed

import org.aspectj.lang.ProceedingJoinPoint

/**
 * The around closure of a woven click, in the form some invokers use: [arguments] holds the
 * target, the view and the join point, invoke() calls the click's body, dispatch() links it to
 * its join point.
 */
abstract class AspectInvoker(arguments: Array<Any?>?) : AdviceClosure(arguments) {
    @JvmField
    protected val arguments: Array<Any?>? = arguments

    abstract fun invoke(arguments: Array<Any?>?): Any?

    override fun run(args: Array<Any?>?): Any? = invoke(args)

    fun dispatch(flags: Int): ProceedingJoinPoint = linkClosureAndJoinPoint(flags)
}
