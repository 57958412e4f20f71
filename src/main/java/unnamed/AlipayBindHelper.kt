package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.HttpClient
import signin.AlipayAuth

/**
 * Binds an Alipay account to the user's withdraws at the backend.
 */
class AlipayBindHelper(private val activity: Activity?, private val listener: AlipayBindListener) {
    /**
     * Asks Alipay for an auth code and binds its account.
     */
    fun startBind() = AlipayAuth.auth { bindAlipay(it) }

    fun bindAlipay(authCode: String) {
        HttpClient().post<WechatBean>("withdraw/bind", mapOf("payType" to "2", "auth_code" to authCode), WechatBean::class.java) { bean, error ->
            if (bean != null) listener.onAlipayBindSuccess() else listener.onAlipayBindFail(error)
        }
    }
}
