package unnamed

import android.app.Activity
import com.garrilix.common.event.EventPosition
import com.garrilix.common.network.HttpClient
import signin.WeChatAuth

/**
 * Binds a WeChat account to the user's withdraws: startBind asks WeChat for an auth code (it comes
 * back as a BindWXEvent for WIN_BIND_WECHAT), bindWithCode binds it at the backend.
 */
class WechatBindHelper(private val activity: Activity?, private val listener: WechatBindListener) {
    fun startBind() = WeChatAuth.sendAuth(EventPosition.WIN_BIND_WECHAT.toString())

    fun bindWithCode(code: String?) {
        HttpClient().bindAccount(1, code) { bean, error ->
            if (bean != null) listener.onWechatBindSuccess(bean) else listener.onWechatBindFail(error)
        }
    }
}
