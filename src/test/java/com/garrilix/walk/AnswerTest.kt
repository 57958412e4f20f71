package com.garrilix.walk

import android.os.Looper
import backend.AnswerState
import backend.BackendServer
import backend.CHALLENGE_LEVELS
import backend.answer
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
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class AnswerTest {
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        run = AppRun()
    }

    @After
    fun tearDown() {
        run.close()
    }

    private val user get() = run.server.users.values.last()

    /**
     * Logs in and opens the answer tab, where the user is signed up at once.
     */
    private fun openAnswerTab() {
        run.login()
        run.clickText("赢千元")
        run.waitFor("the running challenge") { run.texts().any { it.startsWith("闯关进度将于") } }
    }

    /**
     * The running challenge's time runs out, after [change] to its state at the backend.
     */
    private fun expire(change: AnswerState.() -> Unit) {
        user.answer.change()
        user.answer.endsAt = 0
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30))
    }

    @Test
    fun answerTabSignsUpAndShowsProgressGridAndMarquee() {
        val other = BackendServer.User("90001", "80090001", "token", "早起的鸟")
        other.withdraw.records.add(mapOf("money" to 1.0, "date" to LocalDate.now().toString(), "status" to "已到账", "source" to "answer", "payType" to "微信"))
        run.server.users[other.uid] = other
        run.login()
        run.clickText("赢千元")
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
        expire { levelsPassed = 10 }
        run.waitFor("the failure dialog") { "本次闯关未完成，还有2次闯关机会" in run.texts() }
        run.clickText("再闯一次")
        run.waitFor("the second challenge") { user.answer.status == 2 && run.texts().any { it.startsWith("闯关进度将于 29:") } }
        assertEquals(2, user.answer.signUps)
    }

    @Test
    fun lastFailedChallengeRestartsTheSignUps() {
        openAnswerTab()
        expire { maxSignUps = 1 }
        run.waitFor("the final failure") { "闯关机会已用完，重新开始挑战吧" in run.texts() }
        run.clickText("重新开始")
        run.waitFor("the restart") { user.answer.signUps == 0 && "重新开始" !in run.texts() }
    }

    @Test
    fun passedChallengeAppliesForThePrizeAfterThePhoneCheck() {
        openAnswerTab()
        expire { levelsPassed = CHALLENGE_LEVELS }
        run.waitFor("the pass dialog") { "恭喜您闯过1000关，可申请提现" in run.texts() }
        assertTrue("闯关活动已结束,恭喜您闯关成功" in run.texts(run.top.window.decorView))
        run.clickText("去提现")
        run.clickText("一键验证")
        run.clickText("支付宝")
        run.waitFor("the application") { user.answer.applied == 2 }
        assertTrue(user.answer.bindPhone)
        assertEquals("提现申请已提交，请耐心等待审核", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun endedActivityShowsItsRuleOnce() {
        openAnswerTab()
        expire { status = 3 }
        run.waitFor("the ended activity") { "闯关活动已结束" in run.texts(run.top.window.decorView) }
        assertTrue("再赚0.30元，即可提现" in run.texts(run.top.window.decorView))
    }
}
