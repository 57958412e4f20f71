/*
 * Tells whether an activity exists and is neither finishing nor destroyed.
 */
package unnamed

import android.app.Activity

object ActivityHelper {
    @JvmStatic
    fun isActive(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
}
