package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.HttpClient

/**
 * Binds the Alipay account of an auth code to the user's withdraws at the backend.
 */
class AlipayBindHelper(private val activity: Activity?, private val listener: AlipayBindListener) {
    fun bindAlipay(authCode: String) {
        HttpClient().post<WechatBean>("withdraw/bind", mapOf("payType" to "2", "auth_code" to authCode), WechatBean::class.java) { bean, error ->
            if (bean != null) listener.onAlipayBindSuccess() else listener.onAlipayBindFail(error)
        }
    }
}
