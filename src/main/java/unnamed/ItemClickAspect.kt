/*
 * Holds one shared, stateless instance, which aspectOf returns to every caller.
 */
package unnamed

class ItemClickAspect private constructor() {
    companion object {
        private val instance = ItemClickAspect()

        @JvmStatic
        fun aspectOf(): ItemClickAspect = instance
    }
}
