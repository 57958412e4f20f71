package unnamed

import com.garrilix.common.bean.GoldBean

/**
 * The backend's answer to a gold grant.
 */
interface GoldCallback {
    fun onGoldReceived(bean: GoldBean, msg: String)
    fun onGoldError(errMsg: String)
}
