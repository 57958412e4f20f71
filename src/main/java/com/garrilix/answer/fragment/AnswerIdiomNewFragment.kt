/*
 * Runs the idiom answer screen. It fetches a question from the backend, lays out one tappable
 * TextView per option, submits the tapped option, and shows the result through an AnswerDoneView
 * that it creates and destroys. All requests go through one HttpClient. Callbacks check that view
 * is non-null before updating the page, because a reply can arrive after the view is gone. The
 * latest question, including its life count, and the red packet and energy popups are kept in
 * fields shared between callbacks. The fragment passes itself to AnswerDoneView as both
 * AnswerDoneCallback and AnswerPageListener, and EventBus AdPlacement events can also load the
 * next question.
 */
package com.garrilix.answer.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.answer.R
import com.garrilix.answer.dialog.AddLifeDialogFragment
import com.garrilix.answer.dialog.IdiomGuideDialogFragment
import com.garrilix.answer.dialog.OpenLevelDialogFragment
import com.garrilix.answer.dialog.PassTxTaskDialogFragment
import com.garrilix.answer.dialog.RandomRedPackDialogFragment
import com.garrilix.answer.dialog.TxTaskDialogFragment
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.xyjb.AnswerWinHomeBean
import unnamed.SpHelper
import com.garrilix.answer.mvvm.ui.dialog.AnswerRedPacketDialog
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.event.SignInEvent
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.garrilix.answer.view.AnswerDoneView
import com.garrilix.answer.view.AnswerGuideView
import com.garrilix.common.bean.ccy.AnswerPageBean
import com.garrilix.common.bean.ccy.AnswerRedBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.event.AdPlacement
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.music.SoundManager
import com.garrilix.common.network.HttpClient
import com.garrilix.common.utils.DialogUtils
import com.garrilix.common.webview.WebViewActivity
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BasePopupView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnswerDoneCallback
import unnamed.AnswerPageListener
import unnamed.dp

/**
 * The idiom answer page: a question from the backend, answered by tapping one of its characters.
 * The result panel (AnswerDoneView) follows each answer; a right one brings the red packet dialog
 * (and now and then a random red pack), a wrong one costs a life. Without lives the energy dialog
 * offers more for a reward video.
 */
class AnswerIdiomNewFragment : Fragment(), AnswerDoneCallback, AnswerPageListener {
    /**
     * Single client for every request made by this page.
     */
    private val client = HttpClient()
    /**
     * Set in onViewCreated; reading it earlier throws. onDestroyView calls its onDestroy.
     */
    private lateinit var doneView: AnswerDoneView
    /**
     * Latest question from loadQuestion. answer ignores taps while it is null, and
     * takeLivesByVideo replaces its live so that the next life check sees the new count.
     */
    private var question: QuestionIdiomBean? = null
    /**
     * Kept so that takeLivesByVideo can close the energy dialog when the video ends.
     */
    private var energyDialog: BasePopupView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_answer_idiom, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        doneView = AnswerDoneView(requireActivity(), this, this)
        doneView.createView(savedInstanceState)
        view.findViewById<FrameLayout>(R.id.doneContainer).addView(doneView.view)
        // The done panel is attached but hidden until the first answer result arrives.
        doneView.setDoneVisible(false)
        // Registered here and unregistered in onDestroyView, so AdPlacement events are handled
        // only while the view exists.
        EventBus.getDefault().register(this)
        view.findViewById<View>(R.id.tvTask).setOnClickListener { showTasks() }
        view.findViewById<View>(R.id.tvTxTask).setOnClickListener { showWithdrawTask() }
        view.findViewById<View>(R.id.tvLives).setOnClickListener {
            AddLifeDialogFragment.newInstance { takeLivesByVideo() }.show(parentFragmentManager, "AddLifeDialogFragment")
        }
        // Only when hosted by AnswerQYActivity does the page show the pass-task entry and the
        // challenge guide.
        val challenge = activity is AnswerQYActivity
        if (challenge) {
            view.findViewById<View>(R.id.tvPassTask).apply {
                visibility = View.VISIBLE
                setOnClickListener { showChallengeTask() }
            }
        }
        // The first visit shows how to play: the challenge's guide steps, or the idiom game's.
        val guideKey = if (challenge) KEY_CHALLENGE_GUIDE_SHOWN else KEY_GUIDE_SHOWN
        // The flag is written before the guide is shown, so each guide appears at most once even
        // if it is closed early.
        if (!SpHelper.getBoolean(guideKey, false)) {
            SpHelper.putBoolean(guideKey, true)
            if (challenge) AnswerGuideView(view as ViewGroup) {}
            else IdiomGuideDialogFragment().show(parentFragmentManager, "IdiomGuideDialogFragment")
        }
        // The first question is requested only after the done view exists, because loadQuestion's
        // callback writes to it.
        loadQuestion()
    }

    /**
     * The withdraw task of the wallet's first amount ready to withdraw, else of its first amount.
     */
    private fun showWithdrawTask() = client.post<AnswerWithdrawBean.Result>("answer/wallet", emptyMap(), AnswerWithdrawBean.Result::class.java) { wallet, _ ->
        val rules = wallet?.level_withdraw?.rule_list ?: return@post
        // Picks the first rule with withdraw_status 2, otherwise the first rule. An empty or
        // missing list shows nothing. For a status 2 rule, the fixed text 任务已完成 replaces the
        // rule's title.
        val rule = rules.firstOrNull { it.withdraw_status == 2 } ?: rules.firstOrNull() ?: return@post
        if (view == null) return@post
        TxTaskDialogFragment.newInstance(rule.withdraw_id, rule.money.toString(), if (rule.withdraw_status == 2) "任务已完成" else rule.title)
            .show(parentFragmentManager, "TxTaskDialogFragment")
    }

    /**
     * The challenge's withdraw task: the levels passed of the running challenge.
     */
    private fun showChallengeTask() = client.post<AnswerWinHomeBean>("answer/winHome", emptyMap(), AnswerWinHomeBean::class.java) { home, _ ->
        if (home == null || view == null) return@post
        // The level total is fixed at 1000. A missing cgingInfo counts as 0 levels passed, so the
        // dialog then shows 1000 remaining.
        PassTxTaskDialogFragment.newInstance(home.cgingInfo?.cgNum ?: 0, 1000, home.ctivity_rules_link)
            .show(parentFragmentManager, "PassTxTaskDialogFragment")
    }

    /**
     * The task dialog: its answer tasks stay here, its withdraw task opens the wallet, its sign-in
     * task asks the home screen for today's sign-in; a claimed reward reloads the page's user part.
     */
    private fun showTasks() {
        val activity = activity ?: return
        // The third callback reloads user info only when needRefresh is true. The fourth posts a
        // SignInEvent and then finishes the host activity.
        val dialog = GameTaskDialog(activity, ViewModelProvider(this)[AnswerHomeViewModel::class.java], {},
            { BaseReplaceFragmentActivity.replaceFragment(UserWalletFragment(), activity) },
            { needRefresh -> if (needRefresh) getUserInfo() },
            {
                EventBus.getDefault().post(SignInEvent(true, null))
                activity.finish()
            })
        DialogUtils.getBuilder(activity).asCustom(dialog).show()
    }

    override fun onDestroyView() {
        // Unregistering first stops AdPlacement events from reaching a done view that is being
        // destroyed.
        EventBus.getDefault().unregister(this)
        doneView.onDestroy()
        super.onDestroyView()
    }

    private fun loadQuestion() = client.post<QuestionIdiomBean>("answer/question", emptyMap(), QuestionIdiomBean::class.java) { bean, error ->
        if (error != null) ToastHelper.showToast(error)
        if (bean == null || view == null) return@post
        question = bean
        doneView.setQuestion(bean)
        showQuestion(bean)
        val level = bean.questions.question_num
        // Announces the first level of each stage after the first. With LEVEL_STAGE 10, levels 11,
        // 21 and 31 show the notice, and levels 1 and 10 do not.
        if (level > 1 && level % LEVEL_STAGE == 1) {
            OpenLevelDialogFragment.newInstance(level).show(parentFragmentManager, "OpenLevelDialogFragment")
        }
    }

    private fun showQuestion(bean: QuestionIdiomBean) {
        val root = requireView()
        root.findViewById<TextView>(R.id.tvLevel).text = "第${bean.questions.question_num}关"
        root.findViewById<TextView>(R.id.tvQuestion).text = bean.questions.question
        showLives(bean.live)
        val options = root.findViewById<LinearLayout>(R.id.optionsLay)
        // Old option views are removed first, so repeated loads do not stack buttons.
        options.removeAllViews()
        bean.questions.options.forEach { option ->
            options.addView(TextView(context).apply {
                text = option
                textSize = 28f
                gravity = Gravity.CENTER
                setBackgroundColor(0xFFFFFFFF.toInt())
                setOnClickListener { answer(option) }
            }, LinearLayout.LayoutParams(50.dp, 50.dp).apply { setMargins(4.dp, 0, 4.dp, 0) })
        }
    }

    private fun showLives(live: LiveBean?) {
        // A null live shows 0.
        requireView().findViewById<TextView>(R.id.tvLives).text = "体力：${live?.lives ?: 0}"
    }

    private fun answer(option: String) {
        val bean = question ?: return
        // With zero, negative or unknown lives, the energy dialog opens and nothing is submitted.
        if ((bean.live?.lives ?: 0) <= 0) return showNoLifeDialog(bean.live)
        val params = mapOf("id" to bean.questions.id, "answer" to option)
        client.post<AnswerResultBean>("answer/submit", params, AnswerResultBean::class.java) { result, error ->
            if (error != null) ToastHelper.showToast(error)
            if (result == null || view == null) return@post
            // The updated lives from the reply are displayed, but question.live keeps its earlier
            // value. The check above therefore uses the count from loadQuestion or
            // takeLivesByVideo.
            result.user_live?.let { showLives(it) }
            doneView.onAnswerResult(result)
            doneView.setDoneVisible(true)
            if (result.isRight) {
                showRedPacket()
                // A positive random_red adds the random red pack on top of the ordinary red
                // packet.
                if (result.random_red > 0) showRandomRedPack()
            } else {
                SoundManager.playAnswerErrorSound()
            }
        }
    }

    /**
     * The right answer's red packet: taken doubled after a reward video (2), taken alone (3), or
     * left by closing (1).
     */
    private fun showRedPacket() {
        val activity = requireActivity()
        val popup = AnswerRedPacketDialog.show(activity, false) { action ->
            when (action) {
                // Action 2 plays a reward video. Finishing it takes the red packet with times "2",
                // and leaving it early still takes it with times "1".
                2 -> BestInterFullRewardAdPresenter.getInstance(activity).showRewardVideo(activity) { rewarded ->
                    takeRed(if (rewarded) "2" else "1")
                }
                3 -> takeRed("1")
                // Closing is reported to the backend, and the reply is ignored.
                1 -> client.post<Any>("answer/closeRed", emptyMap(), Any::class.java) { _, _ -> }
            }
        }
        // Stored so that takeRed can close this popup when its reply arrives.
        redPacketPopup = popup
    }

    private var redPacketPopup: BasePopupView? = null

    private fun takeRed(times: String) = client.post<RedPackageBean>("answer/takeRed", mapOf("times" to times), RedPackageBean::class.java) { red, error ->
        if (error != null) ToastHelper.showToast(error)
        // The popup closes on every reply, with or without an error, before the view check.
        redPacketPopup?.dismiss()
        if (red != null && view != null) {
            SoundManager.playAnswerRedPacket()
            doneView.onRedReceived(red)
        }
    }

    /**
     * The random red pack of a run of right answers: opening it plays a reward video for it.
     */
    private fun showRandomRedPack() {
        val dialog = RandomRedPackDialogFragment.newInstance()
        dialog.setListener(object : RandomRedPackDialogFragment.RedPackListener {
            override fun onOpen() {
                val activity = activity ?: return
                BestInterFullRewardAdPresenter.getInstance(activity).showRewardVideo(activity) { rewarded ->
                    if (!rewarded) return@showRewardVideo
                    client.post<RedPackageBean>("answer/takeRandomRed", emptyMap(), RedPackageBean::class.java) { red, error ->
                        if (error != null) ToastHelper.showToast(error)
                        // The dialog closes once the backend replies, whatever the outcome.
                        dialog.dismissAllowingStateLoss()
                        if (red != null && view != null) doneView.onRedReceived(red)
                    }
                }
            }

            override fun onClose() {}
        })
        dialog.showWithTitle(parentFragmentManager, "RandomRedPackDialogFragment", "闯关随机红包", true)
    }

    /**
     * A TypeToken supplies the generic List type, which a plain class object cannot express.
     * showOpenRed receives the list even when it is null after an error.
     */
    override fun openRedPackage() = client.post<List<AnswerRedBean>>("answer/redList", emptyMap(), object : TypeToken<List<AnswerRedBean>>() {}.type) { list, error ->
        if (error != null) ToastHelper.showToast(error)
        if (view != null) doneView.showOpenRed(list)
    }

    override fun openRed(index: String) = client.post<RedPackageBean>("answer/openRed", mapOf("index" to index), RedPackageBean::class.java) { red, error ->
        if (error != null) ToastHelper.showToast(error)
        if (red != null && view != null) doneView.onRedReceived(red)
    }

    override fun beforeNextQuestion() = doneView.setDoneVisible(false)

    /**
     * Hides the result panel before requesting, so the old result is not shown over the new
     * question.
     */
    override fun nextQuestion(revive: Boolean) {
        doneView.setDoneVisible(false)
        loadQuestion()
    }

    override fun getUserInfo() = client.post<AnswerPageBean>("answer/page", emptyMap(), AnswerPageBean::class.java) { page, _ ->
        if (page != null && view != null) {
            doneView.updatePage(page)
            // The life count shown comes from the stored question, not from the page reply.
            question?.live?.let { showLives(it) }
        }
    }

    /**
     * The forced video before the next question was watched, or the revive ad after a wrong
     * answer closed: the question comes back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdPlacement(event: AdPlacement) {
        // Only successful NEXT_QUESTION or REVIVE events load a new question. Any other placement
        // or a failed event is ignored.
        if ((event.position == AdPlacement.NEXT_QUESTION || event.position == AdPlacement.REVIVE) && event.isSuccess) nextQuestion(event.position == AdPlacement.REVIVE)
    }

    override fun openLifeUrl(url: String?) = WebViewActivity.launch(activity, url, "领体力", true)

    override fun showNoLifeDialog(live: LiveBean?) {
        val activity = activity ?: return
        val dialog = EnergyOverDialog(activity) { takeLivesByVideo() }
        // The popup is kept in energyDialog so that takeLivesByVideo can close it.
        energyDialog = DialogUtils.getBuilder(activity).asCustom(dialog).also { it.show() }
    }

    /**
     * Lives for a reward video watched to its end.
     */
    private fun takeLivesByVideo() {
        val activity = activity ?: return
        BestInterFullRewardAdPresenter.getInstance(activity).showRewardVideo(activity) { rewarded ->
            energyDialog?.dismiss()
            if (rewarded) client.post<LiveBean>("answer/takeLives", emptyMap(), LiveBean::class.java) { lives, error ->
                if (error != null) ToastHelper.showToast(error)
                if (lives != null && view != null) {
                    // Replacing question.live lets answer's life check pass on the next tap.
                    question?.live = lives
                    showLives(lives)
                    doneView.onLifeAdded(lives)
                }
            }
        }
    }

    companion object {
        /**
         * Separate keys let each variant's guide show once on its own.
         */
        private const val KEY_GUIDE_SHOWN = "KEY_IDIOM_GUIDE_SHOWN"
        private const val KEY_CHALLENGE_GUIDE_SHOWN = "KEY_CHALLENGE_GUIDE_SHOWN"

        /**
         * Levels come in stages of this many; each new stage is announced.
         */
        private const val LEVEL_STAGE = 10
    }

    override fun showLifeAd() {
        val activity = activity ?: return
        // A successful REVIVE event from this placement makes onAdPlacement load the next
        // question.
        InterFullSinglePresenter.getInstance(activity).showAd(AdPlacement.REVIVE, activity)
    }
}
