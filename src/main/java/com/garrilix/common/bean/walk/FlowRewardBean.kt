package com.garrilix.common.bean.walk

/**
 * The gold a flow (step) reward gave.
 */
class FlowRewardBean(var gold: Int = 0)
