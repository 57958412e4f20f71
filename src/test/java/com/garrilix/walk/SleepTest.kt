/*
 * Drives the sleep-record feature under Robolectric. It covers the entry dialog and its video
 * unlock, starting a recording once the microphone permission is held, and ending it by long
 * press, by the wake-time picker or by the clock tick. It also checks the result page, with its
 * quality text and playable clips. setUp swaps the shadow microphone for a source that sleeps as a
 * real one would and counts every byte it hands out in heard, which the wake-time test compares
 * with the saved file. Most tests open the dialog, tap btnLay, wait for the sleep page and then
 * record.
 */
package com.garrilix.walk

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.utils.AppUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.sleep.record.RecordMediaPlayer
import com.garrilix.walk.sleep.ui.dialog.SleepRecordDialogFragment
import com.garrilix.walk.sleep.ui.dialog.SleepRecordResultAdDialogFragment
import com.garrilix.walk.sleep.ui.fragment.SleepRecordFragment
import com.garrilix.walk.sleep.viewmodel.RecordViewModel
import me.simple.picker.widget.TextPickerView
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import unnamed.AppGlobals
import unnamed.ClickAspect
import unnamed.SpHelper
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SleepTest {
    private lateinit var run: AppRun

    /**
     * Sum of the bytes the microphone source in setUp has handed out, across all reads; being
     * atomic, additions made wherever the recorder reads are seen by the test thread's final
     * check.
     */
    private val heard = java.util.concurrent.atomic.AtomicLong()

    @Before
    fun setUp() {
        run = AppRun()
        // The click aspect's last tap may come from an earlier test, whose clock ran further.
        ClickAspect::class.java.getDeclaredField("lastTime").apply { isAccessible = true }.setLong(ClickAspect.aspectOf(), 0L)
        // AppUtils keeps its last click time in a static field, so it is zeroed through reflection
        // with a null receiver, for the same reason as the aspect's field above.
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // The microphone hears a steady loud sound, each read taking the time a real one would.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Each read sleeps 10 ms, fills the first half of the requested range and reports only
            // that half: asked for 4096 bytes, it writes and returns 2048 (1024 samples) and adds
            // 2048 to heard.
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(10)
                // Half a buffer a read, as a microphone delivers what it has.
                val size = sizeInBytes / 2
                // Bytes go in pairs, low byte 0 then high byte 0x20, so every 16-bit little-endian
                // sample reads as 0x2000, that is 8192.
                for (i in offsetInBytes until offsetInBytes + size step 2) {
                    audioData[i] = 0
                    audioData[i + 1] = 0x20
                }
                heard.addAndGet(size.toLong())
                return size
            }
        })
    }

    @After
    fun tearDown() {
        RecordMediaPlayer.stop()
        ShadowAudioRecord.clearSource()
        AppGlobals.appConfig = AppConfigBean()
        run.close()
    }

    /**
     * The home page's sleep entry: the unlock dialog, whose type 1 opens the sleep page.
     */
    private fun openSleepEntry(): SleepRecordDialogFragment {
        run.login()
        val home = run.top as FragmentActivity
        val dialog = SleepRecordDialogFragment.newInstance()
        dialog.configure("睡眠记录入口弹窗") { type ->
            if (type == 1) BaseReplaceFragmentActivity.replaceFragment(SleepRecordFragment(), home)
        }
        dialog.show(home.supportFragmentManager, "sleep")
        run.waitFor("the sleep dialog") { dialog.isShowing() }
        return dialog
    }

    /**
     * The home's sleep record task shows the sleep dialog.
     */
    private fun openSleepEntryFromHome(): SleepRecordDialogFragment {
        run.loginHome()
        run.tapRow("睡眠记录")
        var dialog: SleepRecordDialogFragment? = null
        run.waitFor("the sleep dialog") {
            // Only the child managers of the activity's fragments are searched, one level deep,
            // and the first showing dialog found is kept for the return.
            dialog = (run.top as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<SleepRecordDialogFragment>().firstOrNull { it.isShowing() }
            dialog != null
        }
        return dialog!!
    }

    private fun tap(dialog: DialogFragment, id: Int) {
        dialog.requireDialog().findViewById<View>(id).performClick()
        run.waitFor()
    }

    private fun dialogTexts(dialog: DialogFragment) = run.texts(dialog.requireDialog().window!!.decorView)

    private fun passes(time: Duration) {
        // Moves the main looper's clock on by time, running whatever was posted for that span,
        // then lets the app settle.
        shadowOf(Looper.getMainLooper()).idleFor(time)
        run.waitFor()
    }

    private fun startRecording() {
        // Granting first means the start button finds the permission already held and goes
        // straight to recording, unlike the long test, which answers the request by hand.
        shadowOf(run.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        run.click(R.id.startRecordBtn)
        run.waitFor("the recording page") { run.texts().any { it.startsWith("你还能休息") } }
        // Real time for the microphone source: at 10 ms a read that is up to about 30 reads, so
        // the recording has heard sound before it is stopped.
        Thread.sleep(300)
    }

    /**
     * Scoped to the top activity, so this returns the model that activity already holds, as long
     * as the sleep page's activity is on top.
     */
    private fun recordViewModel() = ViewModelProvider(run.top as FragmentActivity)[RecordViewModel::class.java]

    @Test
    fun lockedSleepRecordOpensAfterARewardVideo() {
        // With the switch on and the count at 3, the dialog asks for a video, and the finished
        // video stores 3 as the sleep page's use count.
        run.server.appConfig["kspjssmjlgn_switch"] = true
        run.server.appConfig["kspjssmjlgn_num"] = 3
        val dialog = openSleepEntryFromHome()
        assertTrue("看视频解锁功能" in dialogTexts(dialog))
        tap(dialog, R.id.btnLay)
        run.waitFor("the sleep page") { run.top is BaseReplaceFragmentActivity && "开始记录" in run.texts() }
        assertEquals(3, SpHelper.getInt("KEY_USE_TIMES_SLEEP_RECORD", 0))
        assertFalse(dialog.isShowing())
    }

    @Test
    fun unlockedDialogOpensAtOnceAndClosingOpensNothing() {
        run.server.appConfig["kspjssmjlgn_switch"] = true
        // A stored use count of 1 shows the dialog already unlocked, so btnLay opens the page
        // without a video.
        SpHelper.putInt("KEY_USE_TIMES_SLEEP_RECORD", 1)
        val closed = openSleepEntry()
        assertTrue("开始记录睡眠" in dialogTexts(closed))
        tap(closed, R.id.closeIv)
        assertFalse(run.top is BaseReplaceFragmentActivity)
        val home = run.top as FragmentActivity
        SleepRecordDialogFragment.newInstance().apply {
            configure("睡眠记录入口弹窗") { if (it == 1) BaseReplaceFragmentActivity.replaceFragment(SleepRecordFragment(), home) }
            show(home.supportFragmentManager, "sleep")
            run.waitFor { isShowing() }
            passes(Duration.ofSeconds(1))
            tap(this, R.id.btnLay)
        }
        run.waitFor("the sleep page") { "开始记录" in run.texts() }
        // One closed by the back key hears no more unlocks.
        val backed = SleepRecordDialogFragment.newInstance().apply { show((run.top as FragmentActivity).supportFragmentManager, "back") }
        run.waitFor("the dialog") { backed.isShowing() }
        backed.requireDialog().onBackPressed()
        run.waitFor()
        assertFalse(EventBus.getDefault().isRegistered(backed))
    }

    @Test
    fun aNightIsRecordedStoppedByALongPressAndPlayedBack() {
        val players = SoundTest.players(duration = 2000)
        tap(openSleepEntry(), R.id.btnLay)
        run.waitFor("the sleep page") { "开始记录" in run.texts() }
        assertTrue("睡眠" in run.texts())
        run.top.findViewById<View>(R.id.startRecordBtn).performClick()
        shadowOf(run.app).nextStartedActivity
        // Without the permission the click only records a request, so the page stays on its start
        // text until the result is delivered below.
        val asked = shadowOf(run.top).lastRequestedPermission
        assertTrue(Manifest.permission.RECORD_AUDIO in asked.requestedPermissions)
        assertTrue("开始记录" in run.texts())
        shadowOf(run.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        passes(Duration.ofSeconds(1))
        // Robolectric does not answer permission requests, so the test calls the activity's
        // callback itself with the recorded request code and a single granted result.
        run.top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        run.waitFor("the recording page") { run.texts().any { it.startsWith("你还能休息") } }
        assertTrue("将于08:00唤醒你" in run.texts())
        Thread.sleep(300)

        // A long press on the alarm view ends the recording and opens the result page with the one
        // clip made from what was heard.
        run.top.findViewById<View>(R.id.alarmView).performLongClick()
        run.waitFor("the result page") { "睡眠分析" in run.texts() && "睡眠声音 (共1条)" in run.texts() }
        assertTrue("差" in run.texts())
        assertEquals(SpHelper.getInt("KEY_USE_TIMES_SLEEP_RECORD", 0), -1)
        // Stopping by long press must not ring the alarm: no default_alarm player is playing,
        // unlike the wake-time test below.
        assertTrue(players.none { it.sourceResId == R.raw.default_alarm && it.isReallyPlaying })

        passes(Duration.ofSeconds(1))
        val clips = run.top.findViewById<RecyclerView>(R.id.resultRv)
        val clip = clips.findViewHolderForAdapterPosition(0)!!.itemView
        clip.performClick()
        run.waitFor("the clip") { RecordMediaPlayer.isPlaying() }
        assertTrue(RecordMediaPlayer.currentPath()!!.endsWith(".wav"))
        run.waitFor("its progress") { clip.findViewById<ProgressBar>(R.id.itemProgressBar).progress > 0 }
        // The bar's max follows the 2000 ms duration that every source reports through
        // SoundTest.players.
        assertEquals(2000, clip.findViewById<ProgressBar>(R.id.itemProgressBar).max)
    }

    @Test
    fun theAlarmDialogsWakeTimeStopsTheRecordingAndRingsTheAlarm() {
        val players = SoundTest.players()
        tap(openSleepEntry(), R.id.btnLay)
        run.waitFor("the sleep page") { "开始记录" in run.texts() }
        startRecording()
        run.click(R.id.alarmView)
        val popup = ShadowDialog.getLatestDialog()
        val now = Calendar.getInstance()
        // Choosing the current hour and minute makes the wake time already reached, so confirming
        // ends the recording at once and the newest default_alarm player is expected to play.
        pick(popup.findViewById(R.id.pickerViewHour), "%02d".format(now.get(Calendar.HOUR_OF_DAY)))
        pick(popup.findViewById(R.id.pickerViewMinute), "%02d".format(now.get(Calendar.MINUTE)))
        popup.findViewById<View>(R.id.tvConfirm).performClick()
        run.waitFor("the result page") { "睡眠分析" in run.texts() }
        assertEquals(now.get(Calendar.MINUTE), SpHelper.getInt("WAKEUP_TIME_MINUTE_KEY", -1))
        assertTrue(players.last { it.sourceResId == R.raw.default_alarm }.isReallyPlaying)
    }

    private fun pick(picker: TextPickerView, text: String) {
        // The picker's first child is taken as the column of item TextViews; first throws when no
        // item shows exactly text.
        val column = picker.getChildAt(0) as ViewGroup
        (0 until column.childCount).map { column.getChildAt(it) as TextView }.first { it.text == text }.performClick()
    }

    @Test
    fun qualityFollowsTheHoursSlept() {
        SoundTest.players()
        tap(openSleepEntry(), R.id.btnLay)
        run.waitFor("the sleep page") { "开始记录" in run.texts() }
        val vm = recordViewModel()
        val hour = 3600_000L
        // Each pair is a sleep length and its expected quality text: 5 h 59 min gives 差, exactly 6
        // h gives 尚可, 10 h gives 睡多了, and 27,015,000 ms (7 h 30 min 15 s) gives 良好.
        for ((slept, quality) in listOf(5 * hour + 59 * 60_000 to "差", 6 * hour to "尚可", 10 * hour to "睡多了", 27015_000L to "良好")) {
            vm.lastSoundTime = 1_700_000_000_000
            vm.slowCloseTime = vm.lastSoundTime + slept
            // Each pass puts the page back to state 0 and lets it settle before state 2, so the
            // result read below is built from this pass's times.
            vm.pageState.value = 0
            run.waitFor()
            vm.pageState.value = 2
            run.waitFor("the result for $slept") { "睡眠分析" in run.texts() }
            assertTrue("$quality for $slept in ${run.texts()}", quality in run.texts())
        }
        // The last pass's 7 h 30 min 15 s shows as 7小时31分钟, so the leftover seconds count as a
        // whole minute.
        assertTrue("7小时31分钟" in run.texts())
    }

    @Test
    fun resultClipsAskForAVideoWhereTheSwitchSaysSo() {
        SoundTest.players()
        run.server.appConfig["kspjssmsy_switch"] = true
        tap(openSleepEntry(), R.id.btnLay)
        run.waitFor("the sleep page") { "开始记录" in run.texts() }
        startRecording()
        run.top.findViewById<View>(R.id.alarmView).performLongClick()
        run.waitFor("the result page") { "睡眠声音 (共1条)" in run.texts() }
        passes(Duration.ofSeconds(1))
        val clip = run.top.findViewById<RecyclerView>(R.id.resultRv).findViewHolderForAdapterPosition(0)!!.itemView
        clip.performClick()
        // Walks the fragment tree one level at a time, each level made of the child fragments of
        // the one before, and stops at the first empty level; flatten then yields every fragment
        // at every depth.
        val all = { fm: FragmentManager -> generateSequence(fm.fragments) { level -> level.flatMap { it.childFragmentManager.fragments }.takeIf { it.isNotEmpty() } }.flatten() }
        val unlock = { all((run.top as FragmentActivity).supportFragmentManager).filterIsInstance<SleepRecordResultAdDialogFragment>().singleOrNull() }
        run.waitFor("the unlock dialog") { unlock()?.isShowing() == true }
        assertFalse(RecordMediaPlayer.isPlaying())
        // One closed by the back key hears no more unlocks; the clip asks again.
        val backed = unlock()!!
        backed.requireDialog().onBackPressed()
        run.waitFor("the dialog closed") { unlock() == null }
        assertFalse(EventBus.getDefault().isRegistered(backed))
        passes(Duration.ofSeconds(1))
        clip.performClick()
        run.waitFor("the unlock dialog") { unlock()?.isShowing() == true }
        tap(unlock()!!, R.id.btnLay)
        run.waitFor("the unlock") { unlock() == null }
        passes(Duration.ofSeconds(1))
        clip.performClick()
        run.waitFor("the clip") { RecordMediaPlayer.isPlaying() }
    }

    @Test
    fun theClockReachingTheWakeTimeStopsTheRecordingAndItsClipHoldsWhatWasHeard() {
        SoundTest.players()
        tap(openSleepEntry(), R.id.btnLay)
        run.waitFor("the sleep page") { "开始记录" in run.texts() }
        startRecording()
        val now = Calendar.getInstance()
        // Storing the current hour and minute as the wake time and then sending the minute tick
        // makes the app find the wake time reached.
        SpHelper.putInt("WAKEUP_TIME_KEY", now.get(Calendar.HOUR_OF_DAY))
        SpHelper.putInt("WAKEUP_TIME_MINUTE_KEY", now.get(Calendar.MINUTE))
        run.app.sendBroadcast(android.content.Intent(android.content.Intent.ACTION_TIME_TICK))
        run.waitFor("the result page") { "睡眠分析" in run.texts() }
        val clip = java.io.File(recordViewModel().saveWavFilesPath.single())
        // The saved file is the 44-byte WAV header plus exactly the bytes the source handed out;
        // for example, 30 reads of 2048 bytes give 61,484 bytes.
        assertEquals(44 + heard.get(), clip.length())
    }

    @Test
    fun aFailingMicrophoneEndsTheRecordingSoItCanStartAgain() {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int =
                throw IllegalStateException("no microphone")
        })
        tap(openSleepEntry(), R.id.btnLay)
        run.waitFor("the sleep page") { "开始记录" in run.texts() }
        startRecording()
        val vm = recordViewModel()
        // Both must drop before the wait ends: the model stops reporting running and its
        // recordingState turns false, leaving the start button usable again.
        run.waitFor("the recording's end") { !vm.isRunning() && vm.recordingState.value == false }
    }
}
