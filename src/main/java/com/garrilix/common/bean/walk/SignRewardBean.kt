package com.garrilix.common.bean.walk

/**
 * The gold a sign-in rewarded.
 */
class SignRewardBean(var gold: Int = 0)
