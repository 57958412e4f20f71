package unnamed

import android.app.Activity
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.network.HttpClient
import signin.WeChatAuth

/**
 * WeChat login: asks WeChat for an auth code, then logs in to the backend with it and stores the
 * user.
 */
class RewardTipView(activity: Activity, private val listener: OnLoginResultListener) {

    /**
     * WeChat answers with a BindWXEvent for the same position.
     */
    fun wechatLogin(position: String) {
        WeChatAuth.sendAuth(position)
    }

    /**
     * Asks WeChat to bind the user's account; WeChat answers with a BindWXEvent for [position].
     */
    fun showTip(position: String) {
        WeChatAuth.sendAuth(position)
    }

    /**
     * Binds the WeChat account of the auth [code] to the logged-in user.
     */
    fun bindWx(code: String?) {
        HttpClient().bindAccount(1, code) { bean, error ->
            if (bean != null) listener.onWechatLoginSuccess(bean) else listener.onWechatLoginFail(error)
        }
    }

    fun loginByCode(code: String?) {
        HttpClient().post<WechatBean>("user/wxLogin", mapOf("code" to code), WechatBean::class.java) { bean, error ->
            if (bean != null) {
                UserManager.getInstance().save(bean.uid, bean.account_id, bean.token, bean.nickname, bean.vip)
                listener.onWechatLoginSuccess(bean)
            } else {
                listener.onWechatLoginFail(error)
            }
        }
    }
}
