package com.garrilix.walk

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.garrilix.jxjb.withdraw.activity.WithdrawActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.InnerSplashActivityNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.RouterHelper

@RunWith(RobolectricTestRunner::class)
class WithdrawTest {
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        run = AppRun()
    }

    @After
    fun tearDown() = run.close()

    private val user get() = run.server.users.values.single()

    /**
     * The dialogs showing, newest first, then the top screen.
     */
    private fun roots(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed() + run.top.window.decorView

    private fun find(root: View, text: String): TextView? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    private fun dialogTexts() = roots().flatMap { run.texts(it) }

    private fun tap(text: String) {
        run.waitFor(text) { roots().any { find(it, text) != null } }
        val view = roots().firstNotNullOf { find(it, text) }
        generateSequence(view as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        run.waitFor()
    }

    /**
     * Logs in with [money] in the account and opens the withdraw screen from the me page.
     */
    private fun openWithdraw(money: Double = 10.0) {
        run.login()
        user.money = money
        run.clickText("提现")
        run.waitFor("the withdraw screen") { "提现规则" in dialogTexts() && "0.1元" in dialogTexts() }
    }

    @Test
    fun withdrawScreenShowsBalanceAndRules() {
        openWithdraw(0.5)
        assertTrue(dialogTexts().containsAll(listOf("0.50", "0.1元", "1.0元", "5.0元")))
        assertEquals(Color.WHITE, roots().firstNotNullOf { find(it, "0.1元") }.currentTextColor)
        tap("1.0元")
        assertEquals(Color.WHITE, roots().firstNotNullOf { find(it, "1.0元") }.currentTextColor)
        assertTrue("金币不足，去赚更多" in dialogTexts())
        tap("0.1元")
        assertTrue("金币不足，去赚更多" !in dialogTexts())
    }

    @Test
    fun withdrawScreenOpensByItsRouteAndFromTheSplash() {
        run.login()
        RouterHelper.navigate("/b_walk_feed/NewWithDrawActivity", bundleOf("skip_from_new_withdraw_dialog" to "UserWalletFragment"))
        run.waitFor("the routed screen") { run.top is WithdrawActivity && "0.1元" in dialogTexts() }
        assertEquals("UserWalletFragment", (run.top as WithdrawActivity).skipFromNewWithdrawDialog)
        run.top.finish()
        run.waitFor()
        val splash = Intent(run.app, InnerSplashActivityNew::class.java).putExtra(InnerSplashActivityNew.EXTRA_POSITION_KEY, 10)
        run.app.startActivity(splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        run.waitFor("the withdraw screen") { run.top is BaseReplaceFragmentActivity && "0.1元" in dialogTexts() }
    }
}
