package com.garrilix.common.bean

/**
 * A newer app version: its version code, what changed and where to get it.
 */
class UpdateInfoBean(var version: Int = 0, var content: String = "", var url: String = "")
