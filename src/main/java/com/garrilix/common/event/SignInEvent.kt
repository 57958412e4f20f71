package com.garrilix.common.event

import com.garrilix.common.bean.xyjb.NewerSevenSignInBean

/**
 * Asks for today's sign-in.
 */
class SignInEvent(val isSuccess: Boolean, val bean: NewerSevenSignInBean?)
