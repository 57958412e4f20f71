package com.garrilix.common.bean.walk

/**
 * A task of the home header, with its countdown (times, counted down to 1).
 */
class MainHeaderTaskBean(var times: Int = 0, val jlsp_num: Int = 0)
