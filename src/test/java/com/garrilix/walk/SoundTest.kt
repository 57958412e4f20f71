/*
 * Checks SoundManager's clips through Robolectric's shadow media players: effects and how they
 * lower the quiz music, and the setting that silences answer sounds. players() in the companion is
 * also used by other test classes. It installs a media info provider and a create listener on the
 * static ShadowMediaPlayer, so any test that calls it sees every player the app makes afterwards.
 */
package com.garrilix.walk

import android.media.MediaPlayer
import com.garrilix.common.music.SoundManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import unnamed.SpHelper

@RunWith(RobolectricTestRunner::class)
class SoundTest {
    private lateinit var run: AppRun

    companion object {
        /**
         * The device's media side: every source plays for [duration] ms; the players the app makes
         * are kept in order.
         */
        fun players(duration: Int = 300): MutableList<ShadowMediaPlayer> {
            val made = ArrayList<ShadowMediaPlayer>()
            // Both hooks are static on ShadowMediaPlayer, so each call replaces the ones installed
            // by an earlier test.
            ShadowMediaPlayer.setMediaInfoProvider { MediaInfo(duration, 0) }
            ShadowMediaPlayer.setCreateListener { _: MediaPlayer, shadow -> made.add(shadow) }
            return made
        }
    }

    @Before
    fun setUp() {
        run = AppRun()
    }

    @After
    fun tearDown() {
        SoundManager.releaseAll()
        SoundManager.releaseQuizMusic()
        run.close()
    }

    /**
     * Picks the newest player made for res, so a clip that gets a fresh player is read from its
     * latest one; throws NoSuchElementException when there is none.
     */
    private fun List<ShadowMediaPlayer>.of(res: Int) = last { it.sourceResId == res }

    @Test
    fun effectsPlayTheirClipsAndDuckTheQuizMusic() {
        val made = players()
        run.login()
        SoundManager.playQuizMusic()
        val quiz = made.of(R.raw.dati_music)
        assertTrue(quiz.isReallyPlaying)
        SoundManager.playEffect(SoundManager.getCoinType())
        assertTrue(made.of(R.raw.coin_or_withdraw_result_autio).isReallyPlaying)
        // During the coin effect the quiz music drops to 0.1 and goes back to 1 once the effect
        // ends; after the answer click the test expects it back at 0.8 instead.
        assertEquals(0.1f, quiz.leftVolume)
        run.waitFor("the effect's end") { quiz.leftVolume == 1f }
        SoundManager.playEffect(SoundManager.getRedSignSoundType())
        assertTrue(made.of(R.raw.red_sign_random_audio).isReallyPlaying)
        // The coin's player goes once the sign's has replaced it.
        assertEquals(ShadowMediaPlayer.State.END, made.of(R.raw.coin_or_withdraw_result_autio).state)
        SoundManager.playAnswerClick()
        assertTrue(made.of(R.raw.answer_btn_click).isReallyPlaying)
        run.waitFor("the click's end") { quiz.leftVolume == 0.8f }
        SoundManager.pauseQuizMusic()
        assertEquals(false, quiz.isReallyPlaying)
    }

    @Test
    fun answerSoundsFollowTheirSetting() {
        val made = players()
        run.login()
        // From here on: the answer tab may have played its music while the home screen opened.
        made.clear()
        SpHelper.putBoolean("KEY_OPEN_ANSWER_MUSIC", false)
        SoundManager.playAnswerRedPacket()
        SoundManager.playAnswerErrorSound()
        SoundManager.playQuizMusic()
        // With the setting off, none of the three sounds even gets a player created.
        assertTrue(made.none { it.sourceResId == R.raw.answer_red_packet || it.sourceResId == R.raw.answer_error || it.sourceResId == R.raw.dati_music })
        SpHelper.putBoolean("KEY_OPEN_ANSWER_MUSIC", true)
        SoundManager.playAnswerErrorSound()
        SoundManager.playAnswerRedLaila()
        assertTrue(made.of(R.raw.answer_error).isReallyPlaying)
        assertTrue(made.of(R.raw.answer_red_laila).isReallyPlaying)
    }
}
