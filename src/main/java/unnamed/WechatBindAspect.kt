/*
 * Holds one bind report's values in a single shared instance, made once by the companion and
 * handed out by aspectOf. The companion's static getters and setters each read or write a field of
 * the aspect passed to them. Callers that take their instance from aspectOf therefore all see the
 * same values, which stay until they are set again.
 */
package unnamed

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
        /**
         * Made eagerly through the private constructor, so it is the only instance this class
         * creates. Every accessor below works on whichever aspect it is given.
         */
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
