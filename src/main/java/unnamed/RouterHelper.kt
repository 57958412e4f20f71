package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Routing: opens a page by its @Route path through its group's generated route table, and fills a
 * page's @Autowired fields through its generated injector.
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

        /**
         * Opens the page of [path] with [extras]; an unknown path is reported.
         */
        @JvmStatic
        @JvmOverloads
        fun navigate(path: String, extras: Bundle? = null) {
            val context = com.garrilix.common.app.AppConfig2.instance
            val routes = HashMap<String, RouteMeta>()
            try {
                val group = Class.forName("com.alibaba.android.arouter.routes.ARouter\$\$Group\$\$" + path.split("/")[1])
                (group.getDeclaredConstructor().newInstance() as IRouteGroup).loadInto(routes)
            } catch (e: ReflectiveOperationException) {
                Log.w("RouterHelper", "no route group for $path")
            }
            val meta = routes[path] ?: return reportError(context)
            context.startActivity(Intent(context, meta.destination).putExtras(extras ?: Bundle()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        @JvmStatic
        fun reportError(context: Context) {
            Log.w("RouterHelper", "injection failed")
        }
    }
}
