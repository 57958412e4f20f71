package unnamed

import android.app.Activity
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.network.HttpClient
import org.greenrobot.eventbus.EventBus

/**
 * The answer home asks for its reward video under this name.
 */
typealias RewardVideoHelper = RewardAdRequest

/**
 * The answer wallet asks for its reward video under this name.
 */
typealias AdParamsBuilder = RewardAdRequest

/**
 * A reward video: what it is watched for. Once it is watched, the reward is posted as an
 * AdPlacement event, a RewardVideoListener hears it and, for a request with a gold listener, the
 * reward's gold is asked of the backend.
 */
class RewardAdRequest(private val activity: Activity, private val type: Int) {
    private var position = 0
    private var taskId: String? = null
    private var did: String? = null
    private var listener: GoldCallback? = null
    private var videoListener: RewardVideoListener? = null

    fun setTaskInfo(position: Int, taskId: String?, did: String?) {
        this.position = position
        this.taskId = taskId
        this.did = did
    }

    fun setAdPosition(position: Int, taskId: String?, did: String?) = setTaskInfo(position, taskId, did)

    fun setAdListener(listener: GoldCallback) {
        this.listener = listener
    }

    fun setListener(listener: RewardVideoListener?) {
        videoListener = listener
    }

    fun getAdParams(): RewardVideoParam = RewardVideoParam().also {
        it.type = type
        it.position = position
        it.taskId = taskId
        it.did = did
    }

    fun getAdParam(): RewardVideoParam = getAdParams()

    fun build(): RewardVideoParam = getAdParams()

    /**
     * The video was watched to its end.
     */
    fun onRewarded() {
        EventBus.getDefault().post(AdPlacement(position, did, taskId, true))
        videoListener?.onVideoWatched(type, position)
        val callback = listener ?: return
        val params = mapOf("type" to type.toString(), "position" to position.toString(), "task_id" to taskId, "did" to did)
        HttpClient().post<GoldBean>("reward/video", params, GoldBean::class.java) { bean, msg ->
            if (bean != null) callback.onGoldReceived(bean, msg ?: "") else callback.onGoldError(msg ?: "")
        }
    }
}
