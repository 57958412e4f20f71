package unnamed

import com.garrilix.common.event.EventPosition
import com.garrilix.common.event.WatchVideoEvent
import org.greenrobot.eventbus.EventBus

/**
 * Hears a reward video watched to its end, asked for at a page's EventPosition (kept as its
 * ordinal); by default the watch is posted as a WatchVideoEvent, on which that page goes on.
 */
interface RewardVideoListener {
    fun onVideoWatched(type: Int, position: Int) {
        EventBus.getDefault().post(WatchVideoEvent(type, EventPosition.values().getOrNull(position)))
    }
}
