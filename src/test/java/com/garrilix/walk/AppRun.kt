package com.garrilix.walk

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.garrilix.common.app.AppConfig2
import com.today.step.lib.TodayStepService
import com.garrilix.common.utils.AppUtils
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import unnamed.ClickAspect
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.android.controller.ActivityController
import unnamed.SpHelper
import java.io.Closeable
import java.time.Duration

/**
 * Runs the app under Robolectric as Android would: the backend replacement runs on 127.0.0.1, the
 * launcher starts, and every activity the app starts is created on top of a back stack (a
 * singleTask one is brought forward); a finished activity goes and the one below comes back.
 * Activities started together wait beneath the top one until they are shown. Time passes on the
 * main looper while the run waits.
 */
class AppRun : Closeable {
    val server = BackendServer.start()
    val app: AppConfig2 = RuntimeEnvironment.getApplication() as AppConfig2

    private class Entry(var intent: Intent, var controller: ActivityController<out Activity>? = null, var shown: Boolean = false)

    private val stack = ArrayList<Entry>()

    private val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
    private val stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)

    init {
        // The app's singletons outlive a run, as in one process; the device's clock goes on from
        // where the last run left it, so their remembered times stay in the past.
        if (clockEnd >= SystemClock.uptimeMillis()) ShadowSystemClock.advanceBy(Duration.ofMillis(clockEnd - SystemClock.uptimeMillis() + 1000))
        SpHelper.putString("api_base_url", server.baseUrl)
        // The device's step counter, and the step service bound in-process.
        sensors.addSensor(stepCounter)
        val stepService = Robolectric.buildService(TodayStepService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TodayStepService::class.java), stepService.onBind(null))
    }

    /**
     * The step counter reads [stepsSinceBoot].
     */
    fun walk(stepsSinceBoot: Int) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(stepCounter, floatArrayOf(stepsSinceBoot.toFloat())).build())
    }

    val top: Activity
        get() = stack.last().controller!!.get()

    fun launch(): AppRun {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val component = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo
        start(listOf(Intent(launcher).setClassName(component.packageName, component.name)))
        // The launcher asks the backend for the app's configuration before it moves on.
        waitFor("the start") { top.componentName.className != component.name }
        return this
    }

    /**
     * Runs the main looper, with the backend's answers, until [done] holds, following the
     * activities the app starts and finishes.
     */
    fun waitFor(what: String = "the app", done: () -> Boolean = { true }) {
        val until = System.currentTimeMillis() + 30_000
        while (true) {
            settle()
            if (done()) return
            check(System.currentTimeMillis() < until) { "timed out waiting for $what; the screen shows " + runCatching { texts() }.getOrNull() }
            Thread.sleep(10)
        }
    }

    /**
     * Logs in with WeChat from the login screen and waits for the home screen.
     */
    fun loginHome(): AppRun {
        launch()
        click(R.id.cb_agree_protocol)
        click(R.id.llWechat)
        waitFor("the home") { top is com.garrilix.walk.home.activity.HomeActivity }
        return this
    }

    /**
     * Logs in, then opens the home screen's "me" page.
     */
    fun login(): AppRun {
        loginHome()
        clickText("我的")
        waitFor("the me page") { "关于我们" in texts() }
        return this
    }

    /**
     * The showing dialog's window, else the top screen's: where taps go.
     */
    fun screen(): View = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: top.window.decorView

    /**
     * A user's taps come apart: the app's tap throttles don't hold a test's next tap back.
     */
    private fun tapLater() {
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        ClickAspect::class.java.getDeclaredField("lastTime").apply { isAccessible = true }.setLong(ClickAspect.aspectOf(), 0L)
    }

    fun click(id: Int) {
        tapLater()
        screen().findViewById<View>(id).performClick()
        waitFor()
    }

    /**
     * Taps the view of the top screen that shows [text], once it shows.
     */
    fun clickText(text: String) {
        val match = { view: View -> view is TextView && view.text.toString() == text }
        waitFor(text) { find(screen(), match) != null }
        val view = find(screen(), match)!!
        tapLater()
        generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        waitFor()
    }

    /**
     * Taps the home's task row [title], scrolled into view.
     */
    fun tapRow(title: String) {
        val list = top.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the tasks") { (list.adapter?.itemCount ?: 0) > 1 }
        for (position in listOf(0, list.adapter!!.itemCount - 1)) {
            list.scrollToPosition(position)
            waitFor()
            if (title in texts(top.window.decorView)) break
        }
        clickText(title)
    }

    private fun find(root: View, match: (View) -> Boolean): View? = when {
        root.visibility != View.VISIBLE -> null
        match(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), match) }
        else -> null
    }

    /**
     * The texts the screen shows, in layout order.
     */
    fun texts(root: View = screen()): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun settle() {
        val shadowApp = shadowOf(app)
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // Robolectric hands the started intents back newest first.
            val started = generateSequence { shadowApp.nextStartedActivity }.toList().asReversed()
            if (started.isNotEmpty()) {
                start(started)
                continue
            }
            val last = stack.lastOrNull() ?: return
            val controller = last.controller
            when {
                controller != null && controller.get().isFinishing -> {
                    if (last.shown) controller.pause().stop()
                    controller.destroy()
                    stack.removeAt(stack.size - 1)
                }
                !last.shown -> show(last)
                else -> return
            }
        }
    }

    private fun start(intents: List<Intent>) {
        stack.lastOrNull()?.takeIf { it.shown }?.let {
            it.controller!!.pause().stop()
            it.shown = false
        }
        for (intent in intents) {
            val info = app.packageManager.getActivityInfo(intent.component!!, 0)
            val existing = stack.indexOfFirst { it.intent.component == intent.component }
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && existing >= 0) {
                while (stack.size > existing + 1) {
                    stack.removeAt(stack.size - 1).controller?.let { if (!it.get().isDestroyed) it.destroy() }
                }
                stack[existing].controller?.newIntent(intent) ?: run { stack[existing].intent = intent }
            } else {
                stack.add(Entry(intent))
            }
        }
    }

    private fun show(entry: Entry) {
        val controller = entry.controller
        if (controller != null) {
            controller.restart().resume()
        } else {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(entry.intent.component!!.className) as Class<Activity>
            entry.controller = Robolectric.buildActivity(type, entry.intent).setup()
        }
        entry.shown = true
    }

    /**
     * The top screen is made again, as after a rotation.
     */
    fun recreate() {
        stack.last().controller!!.recreate()
        waitFor()
    }

    override fun close() {
        while (stack.isNotEmpty()) {
            val entry = stack.removeAt(stack.size - 1)
            entry.controller?.let {
                if (entry.shown) it.pause().stop()
                if (!it.get().isDestroyed) it.destroy()
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        clockEnd = SystemClock.uptimeMillis()
        // What this run's app left subscribed doesn't hear the next run's events.
        for (name in listOf("subscriptionsByEventType", "typesBySubscriber", "stickyEvents")) {
            (EventBus::class.java.getDeclaredField(name).apply { isAccessible = true }.get(EventBus.getDefault()) as MutableMap<*, *>).clear()
        }
    }

    companion object {
        private var clockEnd = 0L
    }
}
