/*
 * Drives the app's answer feature end to end under Robolectric. Each test gets a fresh AppRun,
 * taps through screens by text or id, and waits until the screen or the backend replacement's
 * state shows the outcome. Many tests change the logged-in user's answer or withdraw state at the
 * backend midway, so the app's next request sees the new values. The helpers build on each other:
 * openAnswerTab logs in and opens the tab, openAnswerPage goes on to the first question, and
 * expire ends a running challenge through the page's own countdown.
 */
package com.garrilix.walk

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.adapter.PassWithdrawAdapter
import backend.AnswerState
import backend.BackendServer
import backend.CHALLENGE_LEVELS
import backend.answer
import backend.question
import backend.withdraw
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.jxjb.withdraw.activity.WithdrawActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class AnswerTest {
    /**
     * A new run for each test; tearDown closes it, stopping the backend and clearing what the app
     * left subscribed on EventBus.
     */
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        run = AppRun()
    }

    @After
    fun tearDown() {
        run.close()
    }

    /**
     * Read anew at each use, as the last user in the backend's map. The marquee test adds its
     * other user before logging in.
     */
    private val user get() = run.server.users.values.last()

    /**
     * Logs in and opens the answer tab, where the user is signed up at once.
     */
    private fun openAnswerTab() {
        run.login()
        run.clickText("赢千元")
        // The challenge runs and the page holds the user's lives.
        run.waitFor("the running challenge") {
            // Both the countdown text and a nonzero energy text must show. The second condition is
            // what tells the tab is loaded with the user's lives.
            run.texts().any { it.startsWith("闯关进度将于") } && run.texts().any { it.startsWith("剩余能量：") && it != "剩余能量：0" }
        }
    }

    /**
     * The running challenge's time runs out, after [change] to its state at the backend.
     */
    private fun expire(change: AnswerState.() -> Unit) {
        // The change is applied before endsAt is cleared, so the page's query after the countdown
        // finds the changed state.
        user.answer.change()
        user.answer.endsAt = 0
        // The page's countdown runs out (a minute at a time), then the page asks the backend.
        run.waitFor("the challenge's end") {
            // Each poll moves the main looper a virtual minute on, while waitFor still gives up
            // after 30 seconds of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
            // Reads the page's own window, not screen(). Otherwise a dialog showing at the end
            // would hide the countdown text and end the wait early.
            run.texts(run.top.window.decorView).none { it.startsWith("闯关进度将于") }
        }
    }

    @Test
    fun answerTabSignsUpAndShowsProgressGridAndMarquee() {
        // A second user with one paid record gives the marquee its line, "早起的鸟 闯关提现 1.0元".
        val other = BackendServer.User("90001", "80090001", "token", "早起的鸟")
        other.withdraw.records.add(mapOf("money" to 1.0, "date" to LocalDate.now().toString(), "status" to "已到账", "source" to "answer", "payType" to "微信"))
        run.server.users[other.uid] = other
        run.login()
        run.clickText("赢千元")
        // The countdown starts below 30 minutes, so a fresh challenge shows "29:".
        run.waitFor("the running challenge") { run.texts().any { it.startsWith("闯关进度将于 29:") } }
        assertEquals(2, user.answer.status)
        assertEquals(1, user.answer.signUps)
        run.waitFor("the grid and the marquee") {
            run.texts().containsAll(listOf("0.3元", "1.0元", "5.0元", "早起的鸟 闯关提现 1.0元", "再过1000关，即可赢取1000元现金"))
        }
    }

    @Test
    fun failedChallengeOffersAnotherTryWhileSignUpsLast() {
        openAnswerTab()
        // Ten passed levels are fewer than CHALLENGE_LEVELS, so the expired challenge counts as
        // failed.
        expire { levelsPassed = 10 }
        run.waitFor("the failure dialog") { "本次闯关未完成，还有2次闯关机会" in run.texts() }
        run.clickText("再闯一次")
        run.waitFor("the second challenge") { user.answer.status == 2 && run.texts().any { it.startsWith("闯关进度将于 29:") } }
        // The retry signs up again, so sign-ups go from 1 to 2.
        assertEquals(2, user.answer.signUps)
    }

    @Test
    fun lastFailedChallengeRestartsTheSignUps() {
        openAnswerTab()
        // One sign-up allowed and one already used, so no chance is left.
        expire { maxSignUps = 1 }
        run.waitFor("the final failure") { "闯关机会已用完，重新开始挑战吧" in run.texts() }
        run.clickText("重新开始")
        run.waitFor("the restart") { user.answer.signUps == 0 && "重新开始" !in run.texts() }
        // The home hears the tab asked for: the answer page opens with its guide.
        run.waitFor("the answer page") { run.top is BaseReplaceFragmentActivity && "玩法说明" in run.texts() }
    }

    @Test
    fun passedChallengeAppliesForThePrizeAfterThePhoneCheck() {
        openAnswerTab()
        // Exactly CHALLENGE_LEVELS passed, so the expired challenge counts as passed.
        expire { levelsPassed = CHALLENGE_LEVELS }
        run.waitFor("the pass dialog") { "恭喜您闯过1000关，可申请提现" in run.texts() }
        // The page's other result query may still be under way: it lands before the tap.
        repeat(5) { Thread.sleep(100); pause(); run.waitFor() }
        // The pass dialog is screen(), so the page's ended text is read from the top window.
        assertTrue("闯关活动已结束,恭喜您闯关成功" in run.texts(run.top.window.decorView))
        run.clickText("去提现")
        run.clickText("一键验证")
        run.clickText("支付宝")
        run.waitFor("the application") { ShadowToast.showedToast("提现申请已提交，请耐心等待审核") }
        assertEquals(2, user.answer.applied)
        assertTrue(user.answer.bindPhone)
    }

    @Test
    fun endedActivityShowsItsRuleOnce() {
        openAnswerTab()
        expire { status = 3 }
        run.waitFor("the ended activity") { "闯关活动已结束" in run.texts(run.top.window.decorView) }
        // The tab's rule line for the ended activity shows 0.30 still to earn.
        assertTrue("再赚0.30元，即可提现" in run.texts(run.top.window.decorView))
    }

    /**
     * Goes from the answer tab to the answer page and waits for its question.
     */
    private fun openAnswerPage() {
        openAnswerTab()
        run.clickText("去闯关")
        passGuide()
        // A question shows a blank square in its text, the sign that it has loaded.
        run.waitFor("the question") { run.top is AnswerQYActivity && run.texts().any { "□" in it } }
    }

    /**
     * Steps through the challenge's guide, shown on the first visit to its answer page.
     */
    private fun passGuide() {
        run.clickText("下一步")
        // A virtual second between taps lets the guide's next step show before it is tapped.
        pause()
        run.clickText("下一步")
        pause()
        run.clickText("开始闯关")
    }

    /**
     * Lets a moment pass, as between a user's taps.
     */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * The money animation plays to its end (shown, as on a device's window) and hides its layer.
     */
    private fun moneyAnimationRunsToItsEnd() {
        run.top.findViewById<View>(R.id.addMoneyLav).onVisibilityAggregated(true)
        // Each poll advances a virtual second until the animation's end hides the layer.
        run.waitFor("the money animation's end") { pause(); run.top.findViewById<View>(R.id.moneyAnimLay).visibility == View.GONE }
    }

    /**
     * The backend's question for the user's current questionNum, and its answer field.
     */
    private fun rightAnswer() = question(user.answer.questionNum)["answer"] as String

    private fun wrongAnswer(): String {
        // Takes the level from the screen's "第N关" text. For example, "第2关" gives question 2, and
        // the first option unlike the right answer is returned.
        val level = run.texts().first { it.startsWith("第") && it.endsWith("关") }
        val options = question(level.removePrefix("第").removeSuffix("关").toInt())["options"] as List<*>
        return options.first { it != rightAnswer() } as String
    }

    @Test
    fun rightAnswerGivesTheRedPacketDoubledByAVideo() {
        openAnswerPage()
        assertEquals("第1关", run.texts().first { it.startsWith("第") })
        // The four options fit the screen's width.
        val options = run.top.findViewById<ViewGroup>(R.id.optionsLay)
        val last = options.getChildAt(3)
        // The fourth option's left edge on screen plus its width must not pass the window's width.
        assertTrue(IntArray(2).also { last.getLocationOnScreen(it) }[0] + last.width <= run.top.window.decorView.width)
        run.clickText(rightAnswer())
        run.waitFor("the red packet") { "看视频翻倍领取" in run.texts() }
        assertEquals(1, user.answer.levelsPassed)
        run.clickText("看视频翻倍领取")
        run.waitFor("the doubled packet") { user.answer.redMoney > 0 && "看视频翻倍领取" !in run.texts() }
        // The doubled packet credits 0.12 to the backend's balance.
        assertEquals(0.12, user.answer.redMoney, 0.001)
        moneyAnimationRunsToItsEnd()
        run.click(R.id.toNextIv)
        run.waitFor("the next question") { "第2关" in run.texts() }
    }

    @Test
    fun closedRedPacketIsLeftAndWrongAnswerCostsALife() {
        openAnswerPage()
        run.clickText(rightAnswer())
        run.waitFor("the red packet") { "看视频翻倍领取" in run.texts() }
        run.click(R.id.ivClose)
        run.waitFor("the closed packet") { user.answer.closeRed == 1 }
        // A closed packet counts in closeRed and leaves the balance at zero.
        assertEquals(0.0, user.answer.redMoney, 0.001)
        pause()
        run.click(R.id.toNextIv)
        run.waitFor("the next question") { "第2关" in run.texts() }
        run.clickText(wrongAnswer())
        run.waitFor("the lost life") { "体力：4" in run.texts(run.top.window.decorView) }
        assertEquals(4, user.answer.lives)
        // The wrong answer costs one life but keeps the user on question 2.
        assertEquals(2, user.answer.questionNum)
        // The revive ad brings the question back.
        pause()
        run.click(R.id.toNextIv)
        // The done container's first child hides once the question is shown again.
        run.waitFor("the question again") { run.top.findViewById<ViewGroup>(R.id.doneContainer).getChildAt(0).visibility == View.GONE }
        assertTrue("第2关" in run.texts())
    }

    @Test
    fun withoutLivesTheEnergyDialogGivesLivesForAVideo() {
        openAnswerPage()
        // Set at the backend before answering, so the wrong answer leaves 0 lives.
        user.answer.lives = 1
        run.clickText(wrongAnswer())
        run.waitFor("no lives left") { "体力：0" in run.texts(run.top.window.decorView) }
        pause()
        run.click(R.id.toNextIv)
        run.clickText("免费领能量")
        run.waitFor("the new lives") { ShadowToast.showedToast("增加体力成功！") }
        // The video sets the lives to 3, and the page shows the same count.
        assertEquals(3, user.answer.lives)
        assertTrue("体力：3" in run.texts(run.top.window.decorView))
    }

    @Test
    fun runOfRightAnswersBringsTheRandomRedPack() {
        openAnswerPage()
        // Two right answers with their packets closed. The level reads 第2关 after the first and 第3关
        // after the second; the third right answer below brings the random pack.
        repeat(2) {
            run.clickText(rightAnswer())
            run.waitFor("the red packet") { "看视频翻倍领取" in run.texts() }
            run.click(R.id.ivClose)
            pause()
            run.click(R.id.toNextIv)
            run.waitFor("the next question") { "第${it + 2}关" in run.texts() }
        }
        run.clickText(rightAnswer())
        run.waitFor("the random red pack") { "闯关随机红包" in run.texts() }
        run.clickText("开")
        run.waitFor("the random red pack taken") { user.answer.randomRed == 0.0 && "闯关随机红包" !in run.texts() }
        // Only the random pack paid, since both doubled packets were closed.
        assertEquals(0.1, user.answer.redMoney, 0.001)
        moneyAnimationRunsToItsEnd()
    }

    private fun withdrawFromTheWallet() {
        openAnswerPage()
        run.clickText(rightAnswer())
        run.waitFor("the red packet") { "看视频翻倍领取" in run.texts() }
        run.click(R.id.ivClose)
        // Set after the packet is closed so the wallet opens showing 1.00.
        user.answer.redMoney = 1.0
        run.click(R.id.toTxIv)
        run.waitFor("the wallet") { run.top is BaseReplaceFragmentActivity && "1.00" in run.texts() }
        assertTrue(run.texts().containsAll(listOf("已答对1题", "0.3元", "去提现", "去答题")))
        run.clickText("去提现")
        // The 0.3 rule is paid and its notice shows "+0.3".
        run.waitFor("the paid notice") { "+0.3" in run.texts() }
    }

    @Test
    fun walletWithdrawsAnEarnedRuleAndOpensTheWithdrawPages() {
        withdrawFromTheWallet()
        assertTrue("0.3元已打款至你的微信" in run.texts())
        // 1.0 less the 0.3 paid leaves 0.7.
        assertEquals(0.7, user.answer.redMoney, 0.001)
        assertEquals("微信", user.withdraw.records.single()["payType"])
        run.clickText("继续答题")
        run.waitFor("the answer page") { run.top is AnswerQYActivity }
        run.top.finish()
        // Finishing the answer page brings the wallet back on top.
        run.waitFor("the wallet again") { run.top is BaseReplaceFragmentActivity }
        run.clickText("提现记录")
        assertTrue(run.top is NewWithDrawDataActivity)
        run.top.finish()
        // Lets the finished record page go before the next tap.
        run.waitFor()
        run.clickText("更多提现")
        assertTrue(run.top is WithdrawActivity)
    }

    @Test
    fun walletsBigRulePaysAfterItsVideo() {
        openAnswerPage()
        // 100 right answers and 6.0 make the 5-yuan rule at position 2 payable.
        user.answer.rightTotal = 100
        user.answer.redMoney = 6.0
        run.click(R.id.toTxIv)
        run.waitFor("the wallet") { run.top is BaseReplaceFragmentActivity && "6.00" in run.texts() }
        // The 5-yuan rule asks for a reward video between its check and its payment.
        val rules = run.top.window.decorView.findViewById<RecyclerView>(R.id.rvWithdraw)
        // The list binds only rows in view, so it is scrolled until position 2 has a holder.
        rules.scrollToPosition(2)
        run.waitFor("the 5-yuan rule") { rules.findViewHolderForAdapterPosition(2) != null }
        rules.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.stv_status_btn).performClick()
        run.waitFor("the payment after the video") { user.withdraw.records.size == 1 }
        // 6.0 less the 5.0 paid leaves 1.0.
        assertEquals(1.0, user.answer.redMoney, 0.001)
    }

    @Test
    fun paidNoticeOpensTheCustomerService() {
        withdrawFromTheWallet()
        run.clickText("联系客服")
        run.waitFor("the customer service page") { run.top is WebViewActivity }
        assertEquals("https://agreement.example/kefu/index.html", run.top.intent.getStringExtra("Url"))
        // Opening the customer service closes the paid notice.
        assertTrue("+0.3" !in run.texts())
    }

    @Test
    fun taskDialogClaimsAFinishedTaskAndSwitchesTabs() {
        openAnswerPage()
        // Three right answers finish the "答对3题" daily task.
        user.answer.rightTotal = 3
        run.clickText("任务")
        run.waitFor("the daily tasks") { run.texts().containsAll(listOf("每日签到", "答对3题", "答对10题", "领取")) }
        pause()
        run.clickText("领取")
        run.waitFor("the reward") { ShadowToast.showedToast("恭喜您领了0.10元") }
        assertEquals(0.1, user.answer.redMoney, 0.001)
        // The claimed task leaves the dialog; reopened, it shows "已领取".
        assertTrue("答对3题" !in run.texts())
        run.clickText("任务")
        run.waitFor("the claimed task") { "已领取" in run.texts() }
        run.clickText("成就任务")
        run.waitFor("the achievements") { run.texts().containsAll(listOf("闯过50关", "完成一次答题提现")) && "每日签到" !in run.texts() }
        pause()
        run.clickText("去完成")
        run.waitFor("back to answering") { "闯过50关" !in run.texts() && run.top is AnswerQYActivity }
    }

    @Test
    fun withdrawTaskFailureOffersTheRuleAndATryAgain() {
        openAnswerPage()
        run.clickText("提现任务")
        run.waitFor("the withdraw task") { "答对1题可提现，可提现0.3元" in run.texts() }
        pause()
        run.clickText("立即提现")
        run.waitFor("the failure") { "提现失败" in run.texts() }
        // With no right answers yet the withdraw fails and names the one answer still needed.
        assertTrue(run.texts().any { it.startsWith("再答对1题即可提现") })
        // The failure shows its rule again on its screen made again.
        run.recreate()
        run.waitFor("the failure again") { "提现失败" in run.texts() }
        assertTrue(run.texts().any { it.startsWith("再答对1题即可提现") })
        run.clickText("我知道了")
        run.clickText("提现任务")
        pause()
        run.clickText("立即提现")
        run.waitFor("the failure") { "提现失败" in run.texts() }
        // The backend now meets the rule, so the retry pays. 1.0 less 0.3 leaves 0.7.
        user.answer.rightTotal = 1
        user.answer.redMoney = 1.0
        pause()
        run.clickText("再试一次")
        run.waitFor("the withdraw") { user.withdraw.records.isNotEmpty() }
        assertEquals(0.7, user.answer.redMoney, 0.001)
        run.waitFor("the paid toast") { ShadowToast.showedToast("提现成功，请留意微信到账") }
        run.clickText("闯关任务")
        run.waitFor("the challenge task") { "已闯0关，再闯1000关即可提现1000元" in run.texts() }
        run.clickText("活动规则")
        assertEquals("https://agreement.example/answer/rules/index.html", run.top.intent.getStringExtra("Url"))
    }

    @Test
    fun newLevelStageIsAnnouncedAndLivesComeForAVideo() {
        openAnswerTab()
        // Set before the page opens so the first question is level 10, whose right answer opens
        // level 11.
        user.answer.questionNum = 10
        run.clickText("去闯关")
        passGuide()
        run.waitFor("the question") { "第10关" in run.texts() }
        run.clickText(rightAnswer())
        run.waitFor("the red packet") { "看视频翻倍领取" in run.texts() }
        run.click(R.id.ivClose)
        pause()
        run.click(R.id.toNextIv)
        run.waitFor("the new stage") { "第11关已开启" in run.texts() }
        pause()
        run.clickText("继续闯关")
        // Lives drop at the backend while the page still shows 体力：5. Tapping that text opens the
        // dialog whose video restores 5.
        user.answer.lives = 2
        run.clickText("体力：5")
        pause()
        run.clickText("看视频领体力")
        run.waitFor("the new lives") { user.answer.lives == 5 && ShadowToast.showedToast("增加体力成功！") }
    }

    @Test
    fun walletOutsideAChallengeOpensTheIdiomGameWithItsGuide() {
        openAnswerPage()
        // With the challenge over, the wallet's "去答题" leads to the idiom game instead of the
        // challenge page.
        user.answer.status = 3
        run.click(R.id.toTxIv)
        run.waitFor("the wallet") { run.top is BaseReplaceFragmentActivity && "去答题" in run.texts() }
        run.clickText("去答题")
        run.waitFor("the idiom game's guide") { "玩法说明" in run.texts() }
        run.clickText("开始答题")
        // The idiom question loads outside AnswerQYActivity.
        run.waitFor("the idiom question") { run.top !is AnswerQYActivity && run.texts().any { "□" in it } }
        assertTrue("闯关任务" !in run.texts())
    }

    @Test
    fun gridWithdrawPassesThePhoneCheck() {
        // The phone check needs these permissions; verifyPhone goes from 1 to 0 once it passes.
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE)
        run.login()
        user.answer.rightTotal = 1
        user.answer.redMoney = 1.0
        user.withdraw.verifyPhone = 1
        run.clickText("赢千元")
        // Looked up anew at each call, since the top activity changes while waiting.
        val grid = { run.top.window.decorView.findViewById<RecyclerView>(R.id.rvPassWithdraw) }
        run.waitFor("the grid") { grid().childCount > 0 }
        grid().getChildAt(0).findViewById<View>(R.id.scl_immediately_withdraw).performClick()
        run.waitFor("the payment after the phone check") { "赢千元首页提现打款" in run.texts() }
        assertEquals(0, user.withdraw.verifyPhone)
    }

    @Test
    fun gridWithdrawsPassTheCaptchaOrBindAlipayAndTheVideo() {
        openAnswerPage()
        user.answer.rightTotal = 100
        user.answer.redMoney = 7.0
        user.withdraw.verifyCaptcha = true
        // Finishing the answer page returns to the tab, which reloads the grid with the captcha
        // flag.
        run.top.finish()
        val grid = { run.top.window.decorView.findViewById<RecyclerView>(R.id.rvPassWithdraw) }
        run.waitFor("the grid reloaded") { (grid().adapter as PassWithdrawAdapter).data[1].is_verify_captcha() == true }
        grid().getChildAt(1).findViewById<View>(R.id.scl_immediately_withdraw).performClick()
        run.waitFor("the payment after the captcha") { "赢千元首页提现打款" in run.texts() }
        assertEquals(false, user.withdraw.verifyCaptcha)
        // 7.0 less 6.0 shows the first grid withdraw paid 1.0.
        assertEquals(6.0, user.answer.redMoney, 0.001)
        run.click(R.id.closeIv)
        pause()
        // A captcha asked for again comes after the big amount's video.
        user.withdraw.verifyCaptcha = true
        // Opening and closing the answer page makes the tab reload the grid, now with the captcha
        // asked again.
        run.clickText("去闯关")
        run.waitFor("the answer page") { run.top is AnswerQYActivity }
        run.top.finish()
        run.waitFor("the grid reloaded") { (grid().adapter as PassWithdrawAdapter).data[2].is_verify_captcha() == true }
        grid().getChildAt(2).findViewById<View>(R.id.scl_immediately_withdraw).performClick()
        // The second withdraw goes to Alipay, and the dialog asks to bind it first.
        run.waitFor("the bind dialog") { "支付宝打款失败" in run.texts() }
        run.clickText("立即绑定")
        run.waitFor("the payment after the video") { user.withdraw.records.size == 2 && "赢千元首页提现打款" in run.texts() }
        assertTrue(user.withdraw.bindZfb)
        assertEquals(false, user.withdraw.verifyCaptcha)
        // 6.0 less the 5.0 paid leaves 1.0. The two records are WeChat first, then Alipay.
        assertEquals(1.0, user.answer.redMoney, 0.001)
        assertEquals(listOf("微信", "支付宝"), user.withdraw.records.map { it["payType"] })
    }
}
