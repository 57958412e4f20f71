package com.garrilix.common.event

import com.garrilix.common.bean.walk.WithdrawResult

/**
 * A withdraw's answer: [result] when the backend accepted it ([isSuccess]).
 */
class WithdrawResultEvent(val result: WithdrawResult?, val isSuccess: Boolean)
