package com.garrilix.answer.mvvm.ui.activity
class AnswerQYActivity : android.app.Activity()
