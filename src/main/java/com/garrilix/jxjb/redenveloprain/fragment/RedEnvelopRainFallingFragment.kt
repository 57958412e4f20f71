/*
 * Runs one round of the rain and reports its catch. A CountDownTimer updates the time text and
 * drops a new envelope on each tick; each envelope falls across the field and is removed after
 * FALL_MS unless a tap catches it first. The shared listener sends envelope taps to catchEnvelope,
 * which raises caught, and the end button's tap goes to showEndResult. When the timer finishes or
 * the end button is tapped, the companion's showEndResultBody posts caught, keeps the answer in
 * result and picks the next dialog from it. Every branch of the dialogs ends in finishRain, which
 * closes the hosting activity.
 */
package com.garrilix.jxjb.redenveloprain.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.music.SoundManager
import com.garrilix.common.network.HttpClient
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.jxjb.ui.dialog.RedFallResultAdDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultAdWithdrawDialog
import com.garrilix.jxjb.ui.dialog.RedFallResultContinueDialog
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import org.aspectj.lang.JoinPoint
import unnamed.Weaver
import kotlin.random.Random

/**
 * The rain itself: envelopes fall for [RAIN_MS]; each one tapped is caught. When the rain ends
 * the catch is sent to the backend and its result shown; the screen closes after it.
 */
class RedEnvelopRainFallingFragment : Fragment() {

    /**
     * Backend answer to the rain's end and to the double request: money is shown as text in the
     * later dialogs, and type is handed to the first result dialog.
     */
    class RainResult {
        var money: String? = null
        var type = 0
    }

    /**
     * Envelopes caught this round; catchEnvelope raises it and showEndResultBody posts it as the
     * count.
     */
    internal var caught = 0
    /**
     * Set only once a backend answer arrives; stays null until then, and the later dialogs show
     * "0" in that case.
     */
    private var result: RainResult? = null
    private var timer: CountDownTimer? = null
    private lateinit var field: FrameLayout
    private lateinit var timeTv: TextView
    private lateinit var countTv: TextView
    /**
     * One listener serves every envelope and the end button; it tells them apart by the view's
     * tag.
     */
    private val listener = RedEnvelopRainTapListener(this)
    private val client = HttpClient()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_red_envelop_rain_falling, container, false)
        field = root.findViewById(R.id.rainField)
        timeTv = root.findViewById(R.id.rainTimeTv)
        countTv = root.findViewById(R.id.rainCountTv)
        // The end button has no ENVELOPE tag, so a tap on it ends the rain rather than counting as
        // a catch.
        root.findViewById<View>(R.id.rainEndTv).setOnClickListener(listener)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SoundManager.playEffect(SoundManager.getRedPacketComingType())
        updateCount()
        // RAIN_MS 10,000 with DROP_MS 500 gives about twenty ticks, so about twenty envelopes fall
        // in a round.
        timer = object : CountDownTimer(RAIN_MS, DROP_MS) {
            override fun onTick(left: Long) {
                // Rounds the time up: left 9,998 ms shows "10s" and left 400 ms shows "1s".
                timeTv.text = "${left / 1000 + 1}s"
                drop()
            }

            override fun onFinish() {
                showEndResult()
            }
        }.start()
    }

    override fun onDestroyView() {
        // Stops ticks that would write to timeTv or add envelopes to a destroyed view.
        timer?.cancel()
        super.onDestroyView()
    }

    private fun drop() {
        // The dp value is converted to pixels, so the envelope's size matches the pixel measures
        // of field used below.
        val size = ScreenUtils.dp(context, 60f)
        val envelope = ImageView(context).apply {
            id = View.generateViewId()
            tag = ENVELOPE
            contentDescription = "红包"
            setImageResource(R.mipmap.red_rain_envelope)
            setOnClickListener(listener)
        }
        val params = FrameLayout.LayoutParams(size, size)
        // The maxOf keeps the bound at least 1: Random.nextInt needs a positive bound, and field
        // can be narrower than an envelope before it is laid out. A 1080 px wide field with 180 px
        // envelopes gives margins 0 to 899.
        params.leftMargin = Random.nextInt(maxOf(1, field.width - size))
        field.addView(envelope, params)
        // Moves the envelope down by the field's height (at least its own size), so it leaves the
        // visible field within FALL_MS.
        envelope.animate().translationY(maxOf(field.height, size).toFloat()).setDuration(FALL_MS)
        // An envelope not caught has fallen out of reach after FALL_MS.
        field.postDelayed({ field.removeView(envelope) }, FALL_MS)
    }

    internal fun catchEnvelope(envelope: View) {
        // An envelope that timed out or was cleared at the end has no parent, so a late tap on it
        // is not counted a second time.
        if (envelope.parent == null) return
        field.removeView(envelope)
        caught++
        updateCount()
        SoundManager.playEffect(SoundManager.getRedPacketClickType())
    }

    private fun updateCount() {
        countTv.text = "已抢到${caught}个"
    }

    private fun finishRain() {
        activity?.finish()
    }

    /**
     * The public result steps each pass this fragment and their arguments to Weaver.around; the
     * companion's *Body functions hold the steps themselves.
     */
    fun showEndResult() {
        Weaver.around(this, "showEndResult", arrayOf()) { FallingFragmentEndClosure(arrayOf(this, it)) }
    }

    fun showResult(type: Int) {
        // The closure built here holds (this, type, joinPoint); when run, it calls showResultBody
        // with them.
        Weaver.around(this, "showResult", arrayOf<Any?>(type)) { FallingFragmentResultClosure(arrayOf(this, type, it)) }
    }

    fun showResetResult() {
        Weaver.around(this, "showResetResult", arrayOf()) { FallingFragmentResetClosure(arrayOf(this, it)) }
    }

    fun showSingleResult() {
        Weaver.around(this, "showSingleResult", arrayOf()) { FallingFragmentSingleClosure(arrayOf(this, it)) }
    }

    companion object {
        const val RAIN_MS = 10_000L
        const val DROP_MS = 500L
        const val FALL_MS = 3_000L
        const val ENVELOPE = "envelope"

        /**
         * The rain is over: the catch goes to the backend, which answers the money won.
         */
        @JvmStatic
        fun showEndResultBody(fragment: RedEnvelopRainFallingFragment, joinPoint: JoinPoint) {
            // Needed when the end button ends the rain early, so that no tick drops envelopes
            // after the result request.
            fragment.timer?.cancel()
            // Clears the envelopes still falling, which also makes any later tap on them fail
            // catchEnvelope's parent check.
            fragment.field.removeAllViews()
            fragment.client.post<RainResult>("rain/result", mapOf("count" to fragment.caught.toString()), RainResult::class.java) { result, error ->
                if (result == null) {
                    ToastHelper.showToast(error)
                    // With no answer the round cannot be shown, so the screen closes after the
                    // error toast.
                    return@post fragment.finishRain()
                }
                fragment.result = result
                fragment.showResult(result.type)
            }
        }

        /**
         * The result: 1 doubles it after a video, 2 goes to withdraw, anything else closes.
         */
        @JvmStatic
        fun showResultBody(fragment: RedEnvelopRainFallingFragment, type: Int, joinPoint: JoinPoint) {
            // A fragment that is no longer attached has no activity, and then no dialog is shown.
            val activity = fragment.activity ?: return
            XPopup.Builder(activity).asCustom(RedFallResultAdDialog(activity, type) { _, choice ->
                when (choice) {
                    1 -> BestInterFullRewardAdPresenter.getInstance(activity).showRewardVideo(activity) { rewarded ->
                        if (!rewarded) return@showRewardVideo fragment.finishRain()
                        fragment.client.post<RainResult>("rain/double", emptyMap(), RainResult::class.java) { doubled, _ ->
                            doubled?.let { fragment.result = it }
                            fragment.showResetResult()
                        }
                    }
                    2 -> fragment.showSingleResult()
                    else -> fragment.finishRain()
                }
            }).show()
        }

        @JvmStatic
        fun showResetResultBody(fragment: RedEnvelopRainFallingFragment, joinPoint: JoinPoint) {
            val activity = fragment.activity ?: return
            // Every tap that the continue dialog passes to its callback closes the screen.
            XPopup.Builder(activity).asCustom(RedFallResultContinueDialog(activity, fragment.result?.money ?: "0") {
                fragment.finishRain()
            }).show()
        }

        @JvmStatic
        fun showSingleResultBody(fragment: RedEnvelopRainFallingFragment, joinPoint: JoinPoint) {
            val activity = fragment.activity ?: return
            // Like the continue dialog, but the withdraw dialog is shown, and its callback also
            // closes the screen.
            XPopup.Builder(activity).asCustom(RedFallResultAdWithdrawDialog(activity, fragment.result?.money ?: "0") {
                fragment.finishRain()
            }).show()
        }
    }
}
