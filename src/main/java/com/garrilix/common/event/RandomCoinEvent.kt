package com.garrilix.common.event

/**
 * A random coin on the home page was tapped.
 */
class RandomCoinEvent
