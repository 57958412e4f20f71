package com.garrilix.common.bean.walk

/**
 * The user's gold changed: pages showing it reload it.
 */
class GoldUpdateEvent
