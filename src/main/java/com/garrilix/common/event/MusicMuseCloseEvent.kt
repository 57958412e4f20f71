package com.garrilix.common.event

/**
 * The music unlock dialog closed; [type] tells how.
 */
class MusicMuseCloseEvent(val type: Int)
