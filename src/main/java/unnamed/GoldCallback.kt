package unnamed

import com.garrilix.common.bean.GoldBean

/**
 * A gold request's answer.
 */
interface GoldCallback {
    fun onGoldReceived(goldBean: GoldBean?, msg: String?)
    fun onError(errMsg: String?)
}
