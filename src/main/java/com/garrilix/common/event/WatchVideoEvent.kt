package com.garrilix.common.event

/**
 * A reward video was watched for [eventType] (AdPlacement.DID, ANNOUNCE, SIGN, LOTTERY).
 */
class WatchVideoEvent(val eventType: Int)
