package com.garrilix.common.bean.walk

/**
 * The home's sleep record entry was tapped.
 */
class SleepRecordEvent
