package unnamed

import android.os.SystemClock
import android.view.View
import org.aspectj.lang.ProceedingJoinPoint

/**
 * The click aspect: a second tap on the same view within [MIN_INTERVAL] ms is dropped; any other
 * tap runs the click's body.
 */
class ClickAspect private constructor() {

    private var lastViewId = View.NO_ID
    private var lastTime = 0L

    fun aroundClick(joinPoint: ProceedingJoinPoint): Any? {
        val view = joinPoint.args.firstOrNull { it is View } as View?
        val now = SystemClock.elapsedRealtime()
        if (view != null && view.id == lastViewId && now - lastTime in 0 until MIN_INTERVAL) {
            return null
        }
        lastViewId = view?.id ?: View.NO_ID
        lastTime = now
        return joinPoint.proceed()
    }

    companion object {
        const val MIN_INTERVAL = 500L

        private val instance = ClickAspect()

        @JvmStatic
        fun aspectOf(): ClickAspect = instance
    }
}
