package com.garrilix.common.event

/**
 * The sleep record's reward video was watched: the feature is unlocked.
 */
class SleepRecordUnlockEvent
