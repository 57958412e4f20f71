package com.garrilix.common.bean.xyjb

/**
 * A new user's red packet taken: its reward id.
 */
class TakeRedPacketBean(val did: String?)
