package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.HttpClient
import signin.AlipayAuth

/**
 * Alipay login: asks Alipay for an auth code, then logs in to the backend with it and stores the
 * user.
 */
class LowMoneyDialog(activity: Activity, private val listener: OnWithdrawPreListener) {

    /**
     * Binds the user's Alipay account (Alipay's auth code to the backend).
     */
    fun show() {
        AlipayAuth.auth { authCode ->
            HttpClient().bindAccount(2, authCode) { bean, error ->
                if (bean != null) listener.onAlipayLoginSuccess() else listener.onAlipayLoginFail(error)
            }
        }
    }

    fun alipayLogin() {
        AlipayAuth.auth { authCode ->
            HttpClient().post<WechatBean>("user/alipayLogin", mapOf("auth_code" to authCode), WechatBean::class.java) { bean, error ->
                if (bean != null) {
                    UserManager.getInstance().save(bean.uid, bean.account_id, bean.token, bean.nickname, bean.vip)
                    listener.onAlipayLoginSuccess()
                } else {
                    listener.onAlipayLoginFail(error)
                }
            }
        }
    }
}
