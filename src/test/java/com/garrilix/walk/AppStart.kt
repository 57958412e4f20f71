package com.garrilix.walk

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: starts the app from its launcher with the backend replacement
 * running, prints what each screen shows, logs in with WeChat and saves a screenshot of each
 * screen under target/screenshots/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        AppRun().use { run ->
            run.launch()
            show(run, "1-login")
            run.click(R.id.cb_agree_protocol)
            run.click(R.id.llWechat)
            run.waitFor("the home screen") { run.top is com.garrilix.walk.home.activity.HomeActivity }
            run.clickText("我的")
            run.waitFor("the me page") { "关于我们" in run.texts() }
            show(run, "2-home-me")
        }
    }

    private fun show(run: AppRun, name: String) {
        println("== ${run.top.javaClass.simpleName}: ${run.texts().joinToString(" | ")}")
        val root = run.top.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $file")
    }
}
