package com.garrilix.common.bean.walk

/**
 * Asks the home to show the hundred-yuan activity popup with [data].
 */
class BaiYuanTKEvent(val data: BaiYuanListBean?)
