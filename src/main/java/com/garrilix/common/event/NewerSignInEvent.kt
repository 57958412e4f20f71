package com.garrilix.common.event

/**
 * The new user's sign-in reward is due at [position] ([did]: the reward's id, if any).
 */
class NewerSignInEvent(val did: String?, val position: Int)
