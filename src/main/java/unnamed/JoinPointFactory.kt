package unnamed

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.Signature
import org.aspectj.lang.reflect.MethodSignature
import org.aspectj.runtime.reflect.Factory

/**
 * The join point maker of woven code, under the names some listeners use: aspectjrt's Factory.
 */
class JoinPointFactory(fileName: String, lexicalClass: Class<*>) {
    private val factory = Factory(fileName, lexicalClass)

    fun makeMethodSignature(modifiers: String, name: String, declaringType: String, paramTypes: String,
                            paramNames: String, exceptionTypes: String, returnType: String): MethodSignature =
        factory.makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType)

    fun makeStaticPart(kind: String, signature: Signature, line: Int): JoinPoint.StaticPart = factory.makeSJP(kind, signature, line)

    companion object {
        @JvmStatic
        fun makeJoinPoint(staticPart: JoinPoint.StaticPart, self: Any?, target: Any?, arg: Any?): JoinPoint =
            Factory.makeJP(staticPart, self, target, arg)
    }
}
