package com.garrilix.common.event

/**
 * Asks the home to open the nine-cell lottery again (a further draw).
 */
class NineLotteryContinueEvent
