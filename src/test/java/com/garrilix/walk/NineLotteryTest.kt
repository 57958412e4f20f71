/*
 * Tests the nine-cell lottery dialog. open() shows NineLotteryFragment over the top activity, with
 * a listener that appends each result code to results. The test draws once and checks that the
 * prize reached the server user's money or gold. It then opens the dialog again and checks that a
 * second draw that day is refused.
 */
package com.garrilix.walk

import androidx.fragment.app.FragmentActivity
import com.garrilix.answer.mvvm.ui.fragment.NineLotteryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NineLotteryTest {
    private val run = AppRun()

    @After
    fun tearDown() = run.close()

    private fun open(goType: Int, results: MutableList<Int>) {
        NineLotteryFragment.newInstance(0, goType).apply {
            setOnLotteryListener(object : NineLotteryFragment.OnLotteryListener {
                override fun onResult(result: Int) {
                    results.add(result)
                }
            })
        }.show((run.top as FragmentActivity).supportFragmentManager)
        run.waitFor("the lottery") { "抽奖" in run.texts() }
    }

    @Test
    fun theDrawIsMadeAtTheBackendOnceADayAndItsPrizeAdded() {
        run.login()
        val user = run.server.users.values.single()
        val results = ArrayList<Int>()
        open(1, results)
        run.clickText("抽奖")
        run.waitFor("the prize") { "收下" in run.texts() }
        // The prize text ends in "元" for money or "金币" for gold; for example "抽中 0.5元" compares
        // 0.5 with user.money within 0.001.
        val prize = run.texts().single { it.startsWith("抽中 ") }.removePrefix("抽中 ")
        if (prize.endsWith("元")) {
            assertEquals(prize.removeSuffix("元").toDouble(), user.money, 0.001)
        } else {
            assertEquals(prize.removeSuffix("金币").toInt(), user.gold)
        }
        run.clickText("收下")
        run.waitFor("the close") { results.isNotEmpty() }
        // The listener fires only after "收下" closes the dialog, with 2 for a money prize and 1 for
        // gold.
        assertEquals(listOf(if (prize.endsWith("元")) 2 else 1), results)

        open(1, results)
        run.clickText("抽奖")
        run.waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == "今天的抽奖次数已用完" }
        // A refused draw toasts but leaves the dialog open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
