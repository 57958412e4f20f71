package com.garrilix.common.bean.walk

/**
 * The home's music task was tapped.
 */
class MusicTaskEvent
