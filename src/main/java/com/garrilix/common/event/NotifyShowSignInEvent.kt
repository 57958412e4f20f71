package com.garrilix.common.event

import com.garrilix.common.bean.xyjb.NewerSevenSignInBean

/**
 * Asks the home to show the new user's seven-day sign-in.
 */
class NotifyShowSignInEvent(val bean: NewerSevenSignInBean?)
