/*
 * Holds one shared, stateless instance, which aspectOf returns.
 */
package unnamed

class FirstEnterAspect private constructor() {
    companion object {
        private val instance = FirstEnterAspect()

        @JvmStatic
        fun aspectOf(): FirstEnterAspect = instance
    }
}
