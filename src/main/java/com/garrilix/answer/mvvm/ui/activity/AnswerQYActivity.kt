/*
 * Hosts one idiom answer fragment in answerContainer and raises the app-wide refresh flag as it is
 * destroyed, so the challenge home reloads.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import com.garrilix.answer.R
import com.garrilix.answer.fragment.AnswerIdiomNewFragment
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.base.BaseActivity

/**
 * The challenge's answer page: the idiom answer page; the challenge home reloads when it closes.
 */
class AnswerQYActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_qy)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself and adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.answerContainer, AnswerIdiomNewFragment()).commit()
        }
    }

    override fun onDestroy() {
        getAppViewModel().getRefreshWinHomeEvent().value = true
        super.onDestroy()
    }
}
