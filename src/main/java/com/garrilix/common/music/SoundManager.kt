/*
 * Singleton that owns the app's MediaPlayer instances: a looping background track streamed from a
 * stored URL, a looping quiz track, and short clips for effects and answer feedback. Click, laila
 * and effect clips lower the quiz track to 0.1 while they start and raise it again from their
 * completion listeners. The answer players are created lazily once and reused, while playEffect
 * swaps in a new player per recognised type code. Stored preferences read through SpHelper gate
 * the answer sounds and the background music. releaseAll frees the short-clip players; the quiz
 * and background players have their own release and stop calls.
 */
package com.garrilix.common.music

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.text.TextUtils
import com.garrilix.common.R
import com.garrilix.common.app.AppConfig2
import com.garrilix.common.helper.ToastHelper
import unnamed.SpHelper

object SoundManager {

    /**
     * Built on the first playBgMusic call that passes its checks; stopBgMusic releases it and
     * nulls it, so the next playBgMusic builds and prepares a new one.
     */
    private var bgMusicPlayer: MediaPlayer? = null

    // True until the background music player has finished preparing
    private var preparing = true

    /**
     * Looping quiz track; setQuizMusicVolume changes its volume, which is how the short clips duck
     * it while they play.
     */
    private var quizMusicPlayer: MediaPlayer? = null

    /**
     * These type codes are what playEffect matches on and what the getters hand to callers; codes
     * 1 and 4 share one clip, as do codes 2 and 6.
     */
    private var countDownType = 7

    private var coinResultType = 6

    private var homeCoinType = 0

    private var redPacketSoundType = 4

    private var redSignSoundType = 5

    private var coinType = 2

    private var redPacketComingType = 1

    /**
     * Replaced by a freshly created player on every playEffect call whose type matches a branch.
     */
    private var effectPlayer: MediaPlayer? = null

    private var nineLotteryType = 3

    private var redPacketClickType = 8

    /**
     * This and the answer players below are created on first use and then reused, so a sound
     * already playing is not restarted.
     */
    private var redLailaPlayer: MediaPlayer? = null

    private var clickPlayer: MediaPlayer? = null

    private var redPacketAnswerPlayer: MediaPlayer? = null

    private var errorAnswerPlayer: MediaPlayer? = null

    private var extraPlayer: MediaPlayer? = null

    private var alertPlayer: MediaPlayer? = null

    private var lotteryPlayer: MediaPlayer? = null


    /**
     * Stops, releases and nulls each short-clip player; the quiz and background players are left
     * untouched.
     */
    @JvmStatic
    fun releaseAll() {
        try {
            lotteryPlayer?.apply {
                stop()
                release()
            }
            lotteryPlayer = null

            errorAnswerPlayer?.apply {
                stop()
                release()
            }
            errorAnswerPlayer = null

            redPacketAnswerPlayer?.apply {
                stop()
                release()
            }
            redPacketAnswerPlayer = null

            extraPlayer?.apply {
                stop()
                release()
            }
            extraPlayer = null

            alertPlayer?.apply {
                stop()
                release()
            }
            alertPlayer = null

            clickPlayer?.apply {
                stop()
                release()
            }
            clickPlayer = null

            redLailaPlayer?.apply {
                stop()
                release()
            }
            redLailaPlayer = null

            effectPlayer?.apply {
                stop()
                release()
            }
            effectPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun playEffect(type: Int) {
        try {
            // A type that matches no branch leaves the previous effectPlayer in place, which is
            // then restarted if it is idle; a player that a new one replaces is released.
            val previous = effectPlayer
            // Example: playEffect(getCoinType()) passes 2, which matches the coinType branch and
            // creates a player for the coin clip; passing 6 picks the same clip.
            when (type) {
                homeCoinType -> {
                    effectPlayer = MediaPlayer.create(AppConfig2.instance, R.raw.home_coin_anim_audio)
                }

                redPacketComingType,
                redPacketSoundType -> {
                    effectPlayer = MediaPlayer.create(
                        AppConfig2.instance, R.raw.red_packet_coming_audio
                    )
                }

                coinType,
                coinResultType -> {
                    effectPlayer = MediaPlayer.create(
                        AppConfig2.instance, R.raw.coin_or_withdraw_result_autio
                    )
                }

                nineLotteryType -> {
                    effectPlayer = MediaPlayer.create(
                        AppConfig2.instance, R.raw.nine_lottery_running_audio
                    )
                }

                redSignSoundType -> {
                    effectPlayer = MediaPlayer.create(AppConfig2.instance, R.raw.red_sign_random_audio)
                }

                countDownType -> {
                    effectPlayer = MediaPlayer.create(AppConfig2.instance, R.raw.red_count_down_audio)
                }

                redPacketClickType -> {
                    effectPlayer = MediaPlayer.create(AppConfig2.instance, R.raw.red_packet_click_audio)
                }
            }
            // Identity check: when no branch matched, effectPlayer is still the previous player,
            // so it is kept rather than released.
            if (previous !== effectPlayer) previous?.release()
            effectPlayer?.setVolume(1f, 1f)
            // MediaPlayer.create returns null when it cannot create the player; a null
            // effectPlayer makes this test false, so neither the ducking nor start runs.
            if (effectPlayer?.isPlaying == false) {
                setQuizMusicVolume(0.1f)
                effectPlayer?.start()
                // On completion onEffectCompleted sets the quiz track back to full volume.
                effectPlayer?.setOnCompletionListener {
                    onEffectCompleted(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun playAnswerClick() {
        try {
            // A click that arrives while the previous click is still playing does nothing, because
            // start only runs when the player is idle.
            if (clickPlayer == null) {
                clickPlayer = MediaPlayer.create(AppConfig2.instance, R.raw.answer_btn_click)
            }
            clickPlayer?.setVolume(1f, 1f)
            if (clickPlayer?.isPlaying == false) {
                // Ducks the quiz track; onClickCompleted raises it to 0.8 rather than to full
                // volume.
                setQuizMusicVolume(0.1f)
                clickPlayer?.start()
                clickPlayer?.setOnCompletionListener {
                    onClickCompleted(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onClickCompleted(mp: MediaPlayer?) {
        setQuizMusicVolume(0.8f)
    }

    @JvmStatic
    fun playAnswerRedLaila() {
        // All answer sounds and the quiz track are gated by this flag, which defaults to enabled
        // when unset.
        val openAnswerMusic = SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)

        if (!openAnswerMusic) {
            return
        }

        try {
            if (redLailaPlayer == null) {
                redLailaPlayer = MediaPlayer.create(AppConfig2.instance, R.raw.answer_red_laila)
            }
            redLailaPlayer?.setVolume(1f, 1f)
            if (redLailaPlayer?.isPlaying == false) {
                setQuizMusicVolume(0.1f)
                redLailaPlayer?.start()
                redLailaPlayer?.setOnCompletionListener {
                    onLailaCompleted(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onLailaCompleted(mp: MediaPlayer?) {
        setQuizMusicVolume(1f)
    }

    @JvmStatic
    fun playAnswerRedPacket() {

        val openAnswerMusic = SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)

        if (!openAnswerMusic) {
            return
        }

        try {
            if (redPacketAnswerPlayer == null) {
                redPacketAnswerPlayer = MediaPlayer.create(AppConfig2.instance, R.raw.answer_red_packet)
            }
            redPacketAnswerPlayer?.setVolume(1f, 1f)
            // Unlike the click and laila sounds, this clip leaves the quiz track's volume
            // unchanged.
            if (redPacketAnswerPlayer?.isPlaying == false) {
                redPacketAnswerPlayer?.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun playAnswerErrorSound() {
        val openAnswerMusic = SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)

        if (!openAnswerMusic) {
            return
        }

        try {
            if (errorAnswerPlayer == null) {
                errorAnswerPlayer = MediaPlayer.create(AppConfig2.instance, R.raw.answer_error)
            }
            errorAnswerPlayer?.setVolume(1f, 1f)
            if (errorAnswerPlayer?.isPlaying == false) {
                errorAnswerPlayer?.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun playQuizMusic() {
        val openAnswerMusic = SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)

        // Runs before the flag check, so background music pauses even when quiz music is disabled.
        pauseBgMusic()

        if (!openAnswerMusic) {
            return
        }

        try {
            if (quizMusicPlayer == null) {
                quizMusicPlayer = MediaPlayer.create(AppConfig2.instance, R.raw.dati_music)
                // Looping is set only when the player is created; a paused player keeps it.
                quizMusicPlayer?.isLooping = true
            }
            if (quizMusicPlayer?.isPlaying == false) {
                quizMusicPlayer?.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun pauseQuizMusic() {
        try {
            // Pausing keeps the player, so the next playQuizMusic resumes it instead of creating a
            // new one.
            if (quizMusicPlayer?.isPlaying == true) {
                quizMusicPlayer?.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun releaseQuizMusic() {
        try {
            quizMusicPlayer?.stop()
            quizMusicPlayer?.release()
            // Nulling makes the next playQuizMusic create and loop a fresh player.
            quizMusicPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun setQuizMusicVolume(volume: Float) {
        // No effect while the quiz player is null; the same value is applied to both channels.
        quizMusicPlayer?.setVolume(volume, volume)
    }

    @JvmStatic
    fun playBgMusic() {

        val open = SpHelper.getBoolean("KEY_OPEN_ALL_BG_MUSIC", true)

        val sourceUrl = SpHelper.getString("KEY_ALL_BG_MUSIC_LINK", "")

        val toMainIndex = SpHelper.getInt("KEY_TO_MAIN_ACTIVITY", 1)

        // Playback only proceeds when this stored value is not 1; since the default is 1, an unset
        // key also returns here.
        if (toMainIndex == 1) {
            return
        }

        if (!open) {
            return
        }

        // An empty stored link means there is nothing to stream, so no player is built.
        if (TextUtils.isEmpty(sourceUrl)) {
            return
        }

        try {
            // The player is built only once; later calls only restart it, and only after
            // preparation has finished.
            if (bgMusicPlayer == null) {
                bgMusicPlayer = MediaPlayer()
                bgMusicPlayer?.apply {
                    setAudioAttributes(
                        AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .build()
                    )
                    setDataSource(sourceUrl)
                    isLooping = true
                    // Set before prepareAsync so the start check below and the pause and stop
                    // checks skip the player until onBgMusicPrepared clears it.
                    preparing = true
                    ToastHelper.showToast("加载音乐中，请等待！")
                    prepareAsync()
                    setOnErrorListener { mp, what, extra ->
                        onBgMusicError(mp, what, extra)
                    }
                    setOnPreparedListener {
                        onBgMusicPrepared(this, it)
                    }
                }

            }
            // On the first call preparing is still true, so starting is left to the prepared
            // callback.
            if (bgMusicPlayer?.isPlaying == false && !preparing) {
                bgMusicPlayer?.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun pauseBgMusic() {
        try {
            // While preparing, the pause is skipped and the prepared callback still starts
            // playback afterwards.
            if (bgMusicPlayer?.isPlaying == true && !preparing) {
                bgMusicPlayer?.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun stopBgMusic() {
        try {
            if (bgMusicPlayer?.isPlaying == true && !preparing) {
                bgMusicPlayer?.stop()
            }
            // Stops, resets and releases whether or not it was playing, then nulls the field so a
            // later playBgMusic builds a new player.
            bgMusicPlayer?.stop()
            bgMusicPlayer?.reset()
            bgMusicPlayer?.release()
            bgMusicPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onBgMusicError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Resetting returns the player to the idle state; returning false tells MediaPlayer the
        // error was not handled here.
        bgMusicPlayer?.reset()
        return false
    }

    private fun onBgMusicPrepared(player: MediaPlayer, mp: MediaPlayer?) {
        // Clearing the flag lets playBgMusic, pauseBgMusic and stopBgMusic act on the player
        // again.
        preparing = false
        player.start()
    }

    private fun onEffectCompleted(mp: MediaPlayer?) {
        // Raises the quiz track back to full volume after an effect clip finishes.
        setQuizMusicVolume(1f)
    }

    @JvmStatic
    fun getCountDownType(): Int {
        return countDownType
    }

    @JvmStatic
    fun getHomeCoinType(): Int {
        return homeCoinType
    }

    @JvmStatic
    fun getCoinResultType(): Int {
        return coinResultType
    }

    @JvmStatic
    fun getCoinType(): Int {
        return coinType
    }

    @JvmStatic
    fun getNineLotteryType(): Int {
        return nineLotteryType
    }

    @JvmStatic
    fun getRedSignSoundType(): Int {
        return redSignSoundType
    }

    @JvmStatic
    fun getRedPacketClickType(): Int {
        return redPacketClickType
    }

    @JvmStatic
    fun getRedPacketComingType(): Int {
        return redPacketComingType
    }

}
