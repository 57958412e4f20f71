package unnamed

import com.garrilix.common.app.AppConfig2
import org.aspectj.lang.ProceedingJoinPoint

/**
 * The rain page's traced methods: FirstEnterTrace the entry state's tracking, WechatBindTrace an
 * account bind's timing ("start" and "end"), ItemClickTrace a task row's tap.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class FirstEnterTrace

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class WechatBindTrace(val desc: String)

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ItemClickTrace

class FirstEnterAspect private constructor() {
    companion object {
        private val instance = FirstEnterAspect()

        @JvmStatic
        fun aspectOf(): FirstEnterAspect = instance
    }
}

class ItemClickAspect private constructor() {
    companion object {
        private val instance = ItemClickAspect()

        @JvmStatic
        fun aspectOf(): ItemClickAspect = instance
    }
}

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

/**
 * An account bind's report: which account (type 1 Alipay, 0 WeChat), whether the user tapped to
 * bind, the result (1 bound, 0 failed, 2 bound before) and how long it took.
 */
class WechatBindAspect private constructor() {
    class Bean(var isZf: Boolean?, var isWx: Boolean?)

    private var bean: Bean? = null
    private var type = 0
    private var isClick = 0
    private var startTime = 0L
    private var result = 0
    private var duration = 0L

    companion object {
        private val instance = WechatBindAspect()

        @JvmStatic
        fun aspectOf(): WechatBindAspect = instance

        @JvmStatic
        fun getBean(aspect: WechatBindAspect): Bean? = aspect.bean

        @JvmStatic
        fun getType(aspect: WechatBindAspect): Int = aspect.type

        @JvmStatic
        fun setType(aspect: WechatBindAspect, type: Int) {
            aspect.type = type
        }

        @JvmStatic
        fun getIsClick(aspect: WechatBindAspect): Int = aspect.isClick

        @JvmStatic
        fun setIsClick(aspect: WechatBindAspect, isClick: Int) {
            aspect.isClick = isClick
        }

        @JvmStatic
        fun getStartTime(aspect: WechatBindAspect): Long = aspect.startTime

        @JvmStatic
        fun setStartTime(aspect: WechatBindAspect, time: Long) {
            aspect.startTime = time
        }

        @JvmStatic
        fun getResult(aspect: WechatBindAspect): Int = aspect.result

        @JvmStatic
        fun setResult(aspect: WechatBindAspect, result: Int) {
            aspect.result = result
        }

        @JvmStatic
        fun getDuration(aspect: WechatBindAspect): Long = aspect.duration

        @JvmStatic
        fun setDuration(aspect: WechatBindAspect, duration: Long) {
            aspect.duration = duration
        }
    }
}

object LoginReporter {
    @JvmStatic
    fun report(event: String, result: String, duration: String, isClick: String, type: String) {
        StatisticsHelper.onEvent(AppConfig2.instance, event, "result=$result type=$type click=$isClick", duration)
    }
}

/**
 * A task row's tap: [ᱥ] gets the adapter, the tapped view and the row.
 */
interface u16c2 {
    fun ᱥ(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: android.view.View, position: Int)
}
