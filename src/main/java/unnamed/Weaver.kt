package unnamed

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

/**
 * Runs a woven method: its join point is built and its closure handed to the click aspect, which
 * runs the method's body (or drops a repeated tap).
 */
object Weaver {
    @JvmStatic
    fun around(target: Any, method: String, args: Array<Any?>, closure: (JoinPoint) -> AroundClosure): Any? {
        val factory = Factory(target.javaClass.simpleName + ".kt", target.javaClass)
        val staticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", method, target.javaClass.name, "", "", "", "void"), 0)
        val joinPoint = Factory.makeJP(staticPart, target, target, args)
        return ClickAspect.aspectOf().aroundClick(closure(joinPoint).linkClosureAndJoinPoint(69648))
    }

    /**
     * The inner advice of a method woven twice: runs [closure], the body, on the same join point.
     */
    @JvmStatic
    fun proceed(closure: AroundClosure): Any? = closure.linkClosureAndJoinPoint(69648).proceed()
}
