package com.garrilix.walk.utils

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.UpdateInfoBean

/**
 * The update dialog: what the new version brings, and a button that opens its download.
 */
class UpdateHelper {
    fun show(fragment: Fragment, info: UpdateInfoBean) {
        val context = fragment.context ?: return
        AlertDialog.Builder(context)
            .setTitle("发现新版本")
            .setMessage(info.content)
            .setPositiveButton("立即更新") { _, _ ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.url)))
            }
            .setNegativeButton("以后再说", null)
            .show()
    }
}
