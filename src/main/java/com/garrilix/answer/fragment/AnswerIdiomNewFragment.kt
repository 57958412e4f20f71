package com.garrilix.answer.fragment
class AnswerIdiomNewFragment : androidx.fragment.app.Fragment()
