package com.garrilix.common.bean.walk

/**
 * The home's data of [type] changed (1: the user's money records).
 */
class DataUpdateEvent(val type: Int)
