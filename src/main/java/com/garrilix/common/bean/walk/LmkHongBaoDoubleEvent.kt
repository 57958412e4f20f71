package com.garrilix.common.bean.walk

/**
 * The zero-threshold red packet [did] is to be doubled.
 */
class LmkHongBaoDoubleEvent(val did: String?)
