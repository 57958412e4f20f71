package com.garrilix.common.event

/**
 * A plain message on EventBus, told apart by its code (1020: the music list closed).
 */
class MessageEvent(val code: Int)
