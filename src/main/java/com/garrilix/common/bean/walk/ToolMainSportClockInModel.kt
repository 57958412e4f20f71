package com.garrilix.common.bean.walk

/**
 * A clock-in of the tool main page: its sport, its task text (HTML) and its state ("去完成", or
 * the countdown while it runs).
 */
class ToolMainSportClockInModel(val title: String, val content: String, var status: String)
