/*
 * Shows a short toast through AppConfig2.instance, so callers pass only the text.
 */
package com.garrilix.common.helper

import android.widget.Toast
import com.garrilix.common.app.AppConfig2

object ToastHelper {
    @JvmStatic
    fun showToast(msg: String?) {
        Toast.makeText(AppConfig2.instance, msg, Toast.LENGTH_SHORT).show()
    }
}
