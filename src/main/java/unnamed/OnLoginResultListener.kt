package unnamed

import com.garrilix.common.bean.tx.WechatBean

/**
 * The result of a WeChat login.
 */
interface OnLoginResultListener {
    fun onWechatLoginSuccess(bean: WechatBean?)
    fun onWechatLoginFail(error: String?)
}
