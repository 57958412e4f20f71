package com.garrilix.walk.guide

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.R
import com.garrilix.walk.dialog.fillNotice

/**
 * The home's challenge guide page: tells the user about the idiom challenge; however it is left,
 * the guide counts as seen (result 3).
 */
class GuideHomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_home_notice)
        setResult(3)
        window.decorView.fillNotice("闯关赢现金", "玩成语闯关，过关就能领现金红包", "我知道了", onConfirm = { finish() }) { finish() }
    }
}
