/*
 * Two taps drive the check. One asks the backend at auth/sendCode to text a code to the entered
 * number, and the other posts the number and code to auth/verifyCode. Only a non-null reply counts
 * as verified.
 */
package com.garrilix.walk.auth.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.common.base.BaseActivity
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.event.CloseMessageAuthEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpClient
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus

/**
 * The phone check by text message, when the one-tap check can't: the backend sends a code to the
 * number, and the code entered verifies the user for the page that opened this one ("position").
 */
@Route(path = "/b_walk_feed/MessageAuthActivity")
class MessageAuthActivity : BaseActivity() {

    private val client = HttpClient()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_auth)
        val phone = findViewById<EditText>(R.id.et_phone)
        val code = findViewById<EditText>(R.id.et_code)
        findViewById<TextView>(R.id.tv_send_code).setOnClickListener {
            // The number is sent exactly as typed. The reply body itself is unused; only whether
            // it is null decides between the sent notice and the error text.
            client.post<Any>("auth/sendCode", mapOf("phone" to phone.text.toString()), Any::class.java) { sent, error ->
                ToastHelper.showToast(if (sent != null) "验证码已发送" else error)
            }
        }
        findViewById<TextView>(R.id.tv_verify).setOnClickListener {
            client.post<Any>("auth/verifyCode", mapOf("phone" to phone.text.toString(), "code" to code.text.toString()), Any::class.java) { ok, error ->
                if (ok == null) {
                    ToastHelper.showToast(error)
                } else {
                    // The position extra is handed back unchanged, or null if the opener gave
                    // none, so listeners can tell which page asked. The event is posted before
                    // finish.
                    EventBus.getDefault().post(UserVerityEvent(intent.getStringExtra("position"), true))
                    finish()
                }
            }
        }
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            // Closing through this view posts the event with true before finishing, so listeners
            // learn of the close.
            EventBus.getDefault().post(CloseMessageAuthEvent(true))
            finish()
        }
    }
}
