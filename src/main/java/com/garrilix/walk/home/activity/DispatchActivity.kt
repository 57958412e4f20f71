package com.garrilix.walk.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.MusicTaskEvent
import com.garrilix.common.bean.walk.SleepRecordEvent
import org.greenrobot.eventbus.EventBus

/**
 * Takes a task action that has no page of its own (extras "action", "rewardGold", "placement");
 * none of the backend's tasks sends one, so it closes at once. The music task and the sleep record
 * go to the home page that shows them.
 */
class DispatchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, action: String, rewardGold: String, placement: Int) {
            when (action) {
                "music" -> return EventBus.getDefault().post(MusicTaskEvent())
                "sleep" -> return EventBus.getDefault().post(SleepRecordEvent())
            }
            context.startActivity(
                Intent(context, DispatchActivity::class.java)
                    .putExtra("action", action).putExtra("rewardGold", rewardGold).putExtra("placement", placement)
            )
        }
    }
}
