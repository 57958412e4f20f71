/*
 * Tests the music feature: the list fragment, the player with its next and play buttons, the timer
 * and play-mode panel, and unlocking the list with a reward video. SoundTest.players sets the
 * track duration in milliseconds, and passes() moves the main looper's clock forward so timers and
 * track ends fire. GlobalMusicPlayer, MusicPlayFragment.playMode, its countDownTimer and AppUtils'
 * lastClickTime are static and outlive a test. For that reason setUp clears the click time, and
 * tearDown stops playback, resets the mode and cancels the timer before closing the run.
 */
package com.garrilix.walk

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garrilix.common.music.GlobalMusicPlayer
import com.garrilix.common.utils.AppUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.music.fragment.MusicListFragment
import com.garrilix.walk.music.fragment.MusicPlayFragment
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.walk.widget.RecyclerViewPagerView
import androidx.fragment.app.FragmentActivity
import com.garrilix.walk.dialog.MusicMuseUnLockDialog
import com.garrilix.walk.home.activity.HomeActivity
import org.junit.After
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SpHelper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MusicTest {
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        run = AppRun()
        // The last tap may come from an earlier test, whose clock ran further.
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun tearDown() {
        // Player, mode and timer are static; left running, they would play or tick on into the
        // next test.
        GlobalMusicPlayer.stop()
        MusicPlayFragment.playMode = MusicPlayFragment.Companion.MusicPlayMode.Default
        MusicPlayFragment.countDownTimer?.cancel()
        run.close()
    }

    /**
     * The music task, unlocked, as the home page's MusicTaskEvent handler opens it.
     */
    private fun openMusicList() {
        run.login()
        // Setting the unlock flag directly skips the reward video, which
        // lockedMusicOpensAfterARewardVideo covers.
        SpHelper.putBoolean("KEY_MUSIC_MUSE_UNLOCK", true)
        BaseReplaceFragmentActivity.replaceFragment(MusicListFragment(), run.top)
        run.waitFor("the music list") { "冥想音乐" in run.texts() && "雨夜" in run.texts() }
    }

    /**
     * findViewById returns a platform type here, so a missing id fails with an exception rather
     * than returning false.
     */
    private fun shown(id: Int) = run.top.findViewById<View>(id).visibility == View.VISIBLE

    private fun passes(time: Duration) {
        // idleFor runs every main-looper task that falls due within time; waitFor then lets the
        // follow-up work settle.
        shadowOf(Looper.getMainLooper()).idleFor(time)
        run.waitFor()
    }

    @Test
    fun musicTaskPlaysATrackWithATimer() {
        // Two-hour tracks, so the 60-minute timer, not the end of a track, is what stops playback.
        SoundTest.players(duration = 2 * 3600_000)
        openMusicList()
        // distinct keeps first occurrences in order, so this checks the order in which the three
        // titles first appear, whatever repeats follow.
        assertEquals(listOf("全部", "冥想", "自然"), run.texts().filter { it in setOf("全部", "冥想", "自然") }.distinct())
        run.clickText("海浪")
        run.waitFor("the player") { run.top.findViewById<TextView>(R.id.musicNameTv)?.text == "海浪" && GlobalMusicPlayer.isPlaying() }
        val url = GlobalMusicPlayer.getCurrentTrack()!!.musicUrl
        assertTrue(url.startsWith(run.server.baseUrl + "media/"))
        assertTrue(shown(R.id.nextIv))
        run.click(R.id.nextIv)
        // After next, playback is stopped and the play button shows; tapping it resumes.
        assertFalse(GlobalMusicPlayer.isPlaying())
        assertTrue(shown(R.id.playIv))
        run.click(R.id.playIv)
        assertTrue(GlobalMusicPlayer.isPlaying())

        run.click(R.id.tvSelectMusic)
        assertTrue(shown(R.id.musicLayout))
        run.clickText("60分钟")
        // positiveButton confirms the choice and swaps the panel for controlLayout, which shows
        // the countdown.
        run.click(R.id.positiveButton)
        assertTrue(shown(R.id.controlLayout))
        passes(Duration.ofSeconds(65))
        // Worked: 60:00 less the 65 seconds that passed leaves 58:55.
        assertEquals("58:55", run.top.findViewById<TextView>(R.id.timeTv).text.toString())
        // 65 s plus 59 min is 60 min 5 s, past the 60-minute timer.
        passes(Duration.ofMinutes(59))
        assertFalse(GlobalMusicPlayer.isPlaying())
        assertTrue(shown(R.id.playIv))
    }

    @Test
    fun eachGroupKeepsItsFirstTrackAndTheModesDecideWhatFollows() {
        // One-second tracks, so a few seconds of clock cross track ends.
        SoundTest.players(duration = 1000)
        openMusicList()
        run.clickText("冥想")
        val pager = run.top.findViewById<RecyclerViewPagerView>(R.id.musicVp2).viewPager2
        val pages = pager.getChildAt(0) as RecyclerView
        // Adapter position 1 is the second tab's page, "冥想" in the order checked above; its holder
        // exists only once the pager has bound it.
        run.waitFor("the group's page") { pages.findViewHolderForAdapterPosition(1) != null }
        assertEquals(listOf("冥想呼吸", "跟着节奏呼吸", "身体扫描", "放松全身"), run.texts(pages.findViewHolderForAdapterPosition(1)!!.itemView))
        run.clickText("身体扫描")
        run.waitFor("the player") { GlobalMusicPlayer.isPlaying() }

        run.click(R.id.tvSelectMusic)
        run.clickText("循环播放")
        run.click(R.id.positiveButton)
        assertEquals("循环播放", run.top.findViewById<TextView>(R.id.timeTv).text.toString())
        // 2.5 s crosses two one-second track ends, and looping keeps playback going.
        passes(Duration.ofMillis(2500))
        assertTrue(GlobalMusicPlayer.isPlaying())

        run.click(R.id.tvSelectMusic)
        run.clickText("播放一次")
        run.click(R.id.positiveButton)
        // 1.5 s crosses one track end; with play-once the player stops, and the mode then reads
        // Default.
        passes(Duration.ofMillis(1500))
        assertFalse(GlobalMusicPlayer.isPlaying())
        assertEquals(MusicPlayFragment.Companion.MusicPlayMode.Default, MusicPlayFragment.playMode)
    }

    @Test
    fun lockedMusicOpensAfterARewardVideo() {
        run.loginHome()
        run.clickText("冥想音乐")
        run.waitFor("the unlock dialog") { "看视频解锁" in run.texts() }
        // btnLay starts the reward video; once it ends, the unlock flag is set and the list opens.
        run.click(R.id.btnLay)
        run.waitFor("the music list") { "冥想音乐" in run.texts() && "雨夜" in run.texts() }
        assertTrue(SpHelper.getBoolean("KEY_MUSIC_MUSE_UNLOCK", false))
        // The list opened once: back is the home.
        run.top.finish()
        run.waitFor()
        assertTrue(run.top is HomeActivity)
    }
}
