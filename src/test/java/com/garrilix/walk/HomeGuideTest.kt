/*
 * Drives the home screen's new-user guide and the header's withdraw path through AppRun, a fresh
 * instance per test that tearDown closes. Each test seeds the backend replacement's appConfig
 * where needed, logs in to home, taps views by id or text, and waits on the visible texts before
 * it asserts.
 */
package com.garrilix.walk

import unnamed.AppGlobals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeGuideTest {
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        run = AppRun()
    }

    @After
    fun tearDown() = run.close()

    @Test
    fun newUsersGuideShowsOverTheHomeAndTapsStepItOnToItsEnd() {
        // With isNew set to 1 in the served userData, the new user's red packet shows before the
        // guide, so it has to be closed first.
        run.server.appConfig["userData"] = mapOf("isNew" to 1, "money" to "0.30元")
        run.loginHome()
        run.waitFor("the new user's red packet") { "新人红包" in run.texts() }
        run.click(R.id.closeTv)
        run.waitFor("the guide") { "这是你今天的步数和金币，点一下继续" in run.texts() }
        run.click(R.id.guide_content_3)
        for (text in listOf("做每日任务，领更多金币", "走得越多，金币越多", "完成任务即可解锁提现")) {
            run.clickText(text)
            // Each tapped step must drop its own text, so a step that stays on screen fails here
            // rather than at the final wait.
            assertTrue(text !in run.texts())
        }
        run.waitFor("the withdraw guide") { "点这里提现" in run.texts() }
        run.click(R.id.atmTxIv)
        assertTrue("点这里提现" !in run.texts())
        // The guide's end goes on with the page's flow; the header shows again.
        assertEquals(1, AppGlobals.appConfig.userData.isNew)
        assertTrue(run.texts().any { it.startsWith("今日步数") })
    }

    @Test
    fun headerTapRunsThroughItsClickAdviceToTheWithdrawDialog() {
        run.loginHome()
        run.clickText("金币：0")
        run.waitFor("the withdraw dialog") { "提现规则" in run.texts() }
    }
}
