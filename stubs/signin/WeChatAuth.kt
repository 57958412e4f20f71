// Stand-in for WeChat's login service (the WeChat app and its SDK can't be had here): an
// authorisation request is granted at once, and the answer comes the way WeChat's callback
// activity hands it to the app, as a BindWXEvent with a fresh auth code for the request's position.
package signin

import com.garrilix.common.bean.walk.BindWXEvent
import org.greenrobot.eventbus.EventBus
import java.util.UUID

object WeChatAuth {
    fun sendAuth(position: String) {
        EventBus.getDefault().post(BindWXEvent("wx-" + UUID.randomUUID(), position))
    }
}
