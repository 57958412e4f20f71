/*
 * Runs the app in its tool mode, reached with the audit_switch configuration on, and checks the
 * tool pages that serve as the home tabs. These are the step page with its derived figures and
 * tips, the timed clock-in and its counters kept in SpHelper, the body-data form and BMI analysis,
 * the music list with its timed player, and the settings. Each test seeds stored values or step
 * readings before start(), which launches the app and agrees and logs in when needed. Results are
 * read back as the text that follows a label, through after(). When the label is missing, its
 * index of -1 makes after() return the first text rather than null.
 */
package com.garrilix.walk

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garrilix.common.music.GlobalMusicPlayer
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.music.fragment.MusicPlayFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class ToolModeTest {
    /**
     * Created per test instance, which JUnit makes for each test; it is a var because the restart
     * test closes it and assigns a new AppRun.
     */
    private var run = AppRun()

    @Before
    fun setUp() {
        // AppUtils keeps its last click time in a static field, so any value left by an earlier
        // test is zeroed through reflection with a null receiver.
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun tearDown() {
        // The player, play mode and countdown timer are static, so each test puts them back before
        // the run closes; a null timer is left alone.
        GlobalMusicPlayer.stop()
        MusicPlayFragment.playMode = MusicPlayFragment.Companion.MusicPlayMode.Default
        MusicPlayFragment.countDownTimer?.cancel()
        run.close()
    }

    /**
     * The app started in tool mode and logged in: the tool pages as the home tabs.
     */
    private fun start() {
        run.server.appConfig["audit_switch"] = true
        run.launch()
        run.waitFor("the home screen") { run.top is HomeActivity || run.top.findViewById<View>(R.id.llWechat) != null }
        // Without a login the run stops short of the home activity; ticking cb_agree_protocol and
        // tapping llWechat gets there.
        if (run.top !is HomeActivity) {
            run.click(R.id.cb_agree_protocol)
            run.click(R.id.llWechat)
        }
        run.waitFor("the tool pages") { run.top is HomeActivity && "计算BMI" in run.texts() }
    }

    /**
     * The text shown right after [label].
     */
    private fun after(label: String) = run.texts().let { it.getOrNull(it.indexOf(label) + 1) }

    private fun passes(time: Duration) {
        shadowOf(Looper.getMainLooper()).idleFor(time)
        run.waitFor()
    }

    private fun shown(id: Int) = run.top.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun mainPageShowsTodaysStepsTheWeekAndTips() {
        val days = run.app.getSharedPreferences("today_step", Context.MODE_PRIVATE).edit()
        days.putInt("step_" + LocalDate.now().minusDays(1), 5000).putInt("step_" + LocalDate.now().minusDays(2), 6000).apply()
        // Step readings are cumulative: 1000 then 4000 show 3000 for today, and a later 4500 shows
        // 3500, so the count runs from the first reading.
        run.walk(1000)
        run.walk(4000)
        start()
        run.waitFor("today's steps") { after("步数") == "3000" }
        // The figures match 3000 × 0.04 = 120.0 and 3000 × 0.0007 = 2.10.
        assertEquals("120.0", after("千卡"))
        assertEquals("2.10", after("公里"))
        // (3000 + 5000 + 6000) / 7 days
        assertEquals("2000", after("7日平均"))

        run.walk(4500)
        // Five seconds on the main looper's clock let the page pick up the new reading.
        passes(Duration.ofSeconds(5))
        assertEquals("3500", after("步数"))

        // The tips are on the count the page showed once it was read.
        run.waitFor("the tips") { run.top.findViewById<TextView>(R.id.tvTip).text.isNotEmpty() }
        assertEquals("今日3000步，超过了0%的用户", run.top.findViewById<TextView>(R.id.tvTip).text.toString())
        run.click(R.id.slBottom)
        assertEquals("今日1人在走，人均3000步", run.top.findViewById<TextView>(R.id.tvTip).text.toString())
        run.click(R.id.slBottom)
        assertEquals("今日3000步，超过了0%的用户", run.top.findViewById<TextView>(R.id.tvTip).text.toString())
    }

    @Test
    fun clockInCountsDownThenAddsToTheCounts() {
        // A clock-in one day ago keeps the streak of 2; one finished clock-in raises each stored
        // counter by one: 6 to 7 times, 4 to 5 days, 2 to 3 in a row.
        SpHelper.putLong("LAST_CLOCK_IN_TIME", System.currentTimeMillis() - 24 * 3600_000L)
        SpHelper.putInt("KEEP_CLOCK_IN_TIME", 2)
        SpHelper.putInt("ALL_CLOCK_IN_DAY", 4)
        SpHelper.putInt("ALL_CLOCK_IN_TIME", 6)
        start()
        assertEquals("2", after("连续打卡"))
        assertEquals(listOf("去完成", "去完成"), run.texts().filter { it == "去完成" })
        run.clickText("去完成")
        // The countdown starts from ten minutes, so it reads 09:59 at once and 09:50 after 9.5 s
        // more.
        assertEquals("09:59", after(run.texts().first { it.startsWith("快走") }))
        passes(Duration.ofMillis(9500))
        assertEquals("09:50", after(run.texts().first { it.startsWith("快走") }))

        // Another sport is refused while this one runs.
        run.clickText("去完成")
        assertEquals("已有其他运动正在进行", ShadowToast.getTextOfLatestToast())
        // One of the two 去完成 buttons is gone while its task runs; after the ten minutes both are
        // back.
        assertEquals(1, run.texts().count { it == "去完成" })

        passes(Duration.ofMinutes(10))
        assertEquals(2, run.texts().count { it == "去完成" })
        assertEquals("7", after("打卡次数"))
        assertEquals("5", after("打卡天数"))
        assertEquals("3", after("连续打卡"))
    }

    @Test
    fun aRestartWithinTenMinutesResumesTheClockIn() {
        start()
        run.clickText("去完成")
        // Closing the run and starting a new AppRun acts as an app restart; the clock-in resumes
        // from its stored state at between 09:50 and 09:59.
        run.close()
        run = AppRun()
        start()
        val status = after(run.texts().first { it.startsWith("快走") })!!
        assertTrue(status, Regex("09:5\\d").matches(status))
    }

    @Test
    fun aStreakBrokenForTwoDaysStartsAgain() {
        // Two days since the last clock-in breaks the stored streak of 5, so it reads 0; one
        // clock-in finished within eleven minutes makes it 1.
        SpHelper.putLong("LAST_CLOCK_IN_TIME", System.currentTimeMillis() - 2 * 24 * 3600_000L)
        SpHelper.putInt("KEEP_CLOCK_IN_TIME", 5)
        start()
        assertEquals("0", after("连续打卡"))
        run.clickText("去完成")
        passes(Duration.ofMinutes(11))
        assertEquals("1", after("连续打卡"))
    }

    @Test
    fun bodyDataOpensTheBmiAnalysis() {
        start()
        run.clickText("计算BMI")
        assertEquals("请输入必要的数据", ShadowToast.getTextOfLatestToast())

        run.click(R.id.flFirst)
        run.clickText("30岁")
        run.clickText("确定")
        assertEquals("30岁", after("年龄"))

        run.click(R.id.flSecond)
        // A height of 301 is refused, as a weight of 29 is below, while 65 is taken.
        run.screen().findViewById<EditText>(R.id.etEdit).setText("301")
        run.clickText("确定")
        assertEquals("请输入正确的数据", ShadowToast.getTextOfLatestToast())
        // Typed, the field takes digits only and at most three.
        val field = run.screen().findViewById<EditText>(R.id.etEdit).apply { setText("") }
        "17a0123".forEach { field.text.append(it.toString()) }
        // Typed one character at a time, 17a0123 leaves 170: the letter is dropped and the digits
        // after the third are refused.
        run.clickText("确定")
        assertEquals("170CM", after("身高"))

        run.click(R.id.flThird)
        run.screen().findViewById<EditText>(R.id.etEdit).setText("29")
        run.clickText("确定")
        assertEquals("请输入正确的数据", ShadowToast.getTextOfLatestToast())
        run.screen().findViewById<EditText>(R.id.etEdit).setText("65")
        run.clickText("确定")
        assertEquals("65KG", after("体重"))
        assertEquals(65, SpHelper.getInt("SELECT_WEIGHT"))

        run.clickText("女")
        run.clickText("计算BMI")
        run.waitFor("the analysis") { run.top is BaseReplaceFragmentActivity && "指数分析" in run.texts() }
        // 65 / 1.7² = 22.49; body fat 1.2 × 22.49 + 0.23 × 30 − 5.4 for a woman
        assertEquals("22.49", after("BMI"))
        assertEquals(listOf("正常", "各项指标正常"), run.texts().dropWhile { it != "22.49" }.drop(1).take(2))
        assertEquals("28.49", after("体脂率"))
        assertEquals("肥胖II", after("28.49"))
        assertEquals("95", after("指数分析"))
        run.clickText("返回")
        run.waitFor("the main page") { run.top is HomeActivity }
    }

    @Test
    fun toolMusicListPlaysInTheToolPlayer() {
        // Every track reports two hours, so none ends on its own within the sixty-minute timer
        // below.
        SoundTest.players(duration = 2 * 3600_000)
        start()
        run.clickText("音乐")
        run.waitFor("the music list") { "雨夜" in run.texts() }
        assertEquals(listOf("全部", "冥想", "自然"), run.texts().filter { it in setOf("全部", "冥想", "自然") }.distinct())
        // Each group's tab holds all of its tracks, the first one too.
        run.clickText("冥想")
        run.waitFor("the group") { "冥想呼吸" in run.texts() && "身体扫描" in run.texts() && "雨夜" !in run.texts() }
        run.clickText("全部")
        run.clickText("海浪")
        run.waitFor("the player") { run.top.findViewById<TextView>(R.id.musicNameTv)?.text == "海浪" && GlobalMusicPlayer.isPlaying() }
        // nextIv leaves the player stopped with playIv showing, and playIv starts it again.
        run.click(R.id.nextIv)
        assertFalse(GlobalMusicPlayer.isPlaying())
        assertTrue(shown(R.id.playIv))
        run.click(R.id.playIv)
        assertTrue(GlobalMusicPlayer.isPlaying())

        run.click(R.id.tvSelectMusic)
        assertTrue(shown(R.id.musicLayout))
        run.clickText("60分钟")
        run.clickText("确定")
        assertFalse(shown(R.id.musicLayout))
        // Two seconds in, the sixty-minute timer reads 59:5x; once the full sixty minutes have
        // passed, playback has stopped.
        passes(Duration.ofSeconds(2))
        assertTrue(Regex("59:5\\d").matches(run.top.findViewById<TextView>(R.id.timeTv).text))
        passes(Duration.ofMinutes(60))
        assertFalse(GlobalMusicPlayer.isPlaying())
        run.click(R.id.closeIv)
        run.waitFor("the list") { run.top is HomeActivity }
    }

    @Test
    fun settingsTurnStepCountingOffAndOpenTheLinks() {
        run.walk(100)
        // Cumulative readings of 100 then 600 give 500 steps today.
        run.walk(600)
        start()
        run.waitFor("today's steps") { after("步数") == "500" }
        run.clickText("设置")
        assertTrue(run.texts().containsAll(listOf("手机计步", "背景音乐", "用户协议", "隐私政策")))
        assertFalse("返回" in run.texts())
        run.click(R.id.settingStep)
        assertFalse(SpHelper.getBoolean("手机计步", true))

        // The step page stops counting.
        passes(Duration.ofSeconds(10))
        // A reading of 900 taken while counting is off leaves the page at 500.
        run.walk(900)
        passes(Duration.ofSeconds(10))
        run.clickText("首页")
        assertEquals("500", after("步数"))
        // Only the count stops: a clock-in still runs.
        run.clickText("去完成")
        assertEquals("09:59", after(run.texts().first { it.startsWith("快走") }))

        run.clickText("设置")
        run.click(R.id.settingMusic)
        assertFalse(SpHelper.getBoolean("KEY_OPEN_ALL_BG_MUSIC", true))
        // The links are the app configuration's.
        run.clickText("用户协议")
        run.waitFor("the link") { run.top is WebViewActivity }
        assertEquals("https://agreement.example/xieyi/sdyonghu/index.html?id=242", run.top.intent.getStringExtra("Url"))
        run.top.finish()
        run.clickText("隐私政策")
        run.waitFor("the link") { run.top is WebViewActivity }
        assertEquals("https://agreement.example/xieyi/yinsi/index.html?id=242", run.top.intent.getStringExtra("Url"))
    }
}
