package unnamed

import org.aspectj.runtime.internal.AroundClosure

/**
 * The around closure of a woven click: [state] holds the target, the view and the join point, and
 * run() calls the click's body.
 */
abstract class AdviceClosure(args: Array<out Any?>?) : AroundClosure(args)
