package com.garrilix.common.bean.walk

/**
 * The home list's withdraw (ATM) task row.
 */
class ATMTaskInfo(var title: String? = null)
