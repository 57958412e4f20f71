package com.garrilix.common.event

/**
 * A reward video was watched for [eventType] (AdPlacement.DID, ANNOUNCE, SIGN, LOTTERY), asked
 * for at [position] where one is given.
 */
class WatchVideoEvent(val eventType: Int, private val position: EventPosition? = null) {
    fun getPosition(): EventPosition? = position
}
