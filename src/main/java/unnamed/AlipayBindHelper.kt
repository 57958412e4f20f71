package unnamed

import android.app.Activity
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
        HttpClient().bindAccount(2, authCode) { bean, error ->
            if (bean != null) listener.onAlipayBindSuccess() else listener.onAlipayBindFail(error)
        }
    }
}
