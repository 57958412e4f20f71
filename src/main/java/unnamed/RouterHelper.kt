package unnamed

import android.content.Context
import android.util.Log
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Routing: fills a page's @Autowired fields through its generated injector.
 */
class RouterHelper private constructor() {

    /**
     * No services are registered.
     */
    fun <T : IProvider> getService(service: Class<T>): T? = null

    fun inject(target: Any) {
        val injector = Class.forName(target.javaClass.name + "\$\$ARouter\$\$Autowired")
        (injector.getDeclaredConstructor().newInstance() as ISyringe).inject(target)
    }

    companion object {
        private val helper = RouterHelper()

        @JvmStatic
        fun getInstance(): RouterHelper = helper

        @JvmStatic
        fun reportError(context: Context) {
            Log.w("RouterHelper", "injection failed")
        }
    }
}
