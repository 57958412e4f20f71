package com.garrilix.common.bean.walk

/**
 * A withdraw went through.
 */
class withDrawSuccessEvent
