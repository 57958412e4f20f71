package com.garrilix.common.bean.xyjb

/**
 * The user's sign-in state: whether today is signed, and the reward button's label.
 */
class NewerSevenSignInBean(var today_finish: Boolean = false, var qlt_src: String = "")
