package unnamed

import org.aspectj.lang.ProceedingJoinPoint

/**
 * A task row's tap goes through the click aspect (a repeated tap is dropped).
 */
class ItemClickAround private constructor() {
    fun around(joinPoint: ProceedingJoinPoint): Any? = ClickAspect.aspectOf().aroundClick(joinPoint)

    companion object {
        private val instance = ItemClickAround()

        @JvmStatic
        fun aspectOf(): ItemClickAround = instance
    }
}
