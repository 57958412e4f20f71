package com.garrilix.common.event

/**
 * The extra withdraw ad finished.
 */
class ExtraAdFinishEvent
