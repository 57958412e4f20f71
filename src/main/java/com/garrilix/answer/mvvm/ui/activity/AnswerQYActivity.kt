package com.garrilix.answer.mvvm.ui.activity

import com.garrilix.common.base.BaseActivity

/**
 * The challenge's answer page.
 */
class AnswerQYActivity : BaseActivity()
