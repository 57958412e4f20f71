package com.garrilix.common.bean.walk

/**
 * The home list's lottery entry: its image.
 */
class HomeLotteryTask(var image: String? = null)
