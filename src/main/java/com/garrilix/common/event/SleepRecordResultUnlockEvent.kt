package com.garrilix.common.event

/**
 * The sleep result's reward video was watched: its clips may be played.
 */
class SleepRecordResultUnlockEvent
