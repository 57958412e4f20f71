package unnamed

import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.MainHeaderTaskBean

/**
 * Taps on the home header and its tasks.
 */
interface HomeTaskListener {
    fun onHeaderClicked()
    fun onSignTask(signTask: HomeSignTask?)
    fun onMainHeaderTask(taskBean: MainHeaderTaskBean?)
}
