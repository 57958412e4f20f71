package unnamed

import com.garrilix.common.bean.tx.WechatBean

/**
 * Told how binding the WeChat account to withdraw to went.
 */
interface WechatBindListener {
    fun onWechatBindSuccess(bean: WechatBean?)

    fun onWechatBindFail(msg: String?)
}
