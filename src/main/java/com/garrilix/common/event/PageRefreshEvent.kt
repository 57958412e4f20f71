package com.garrilix.common.event

/**
 * Asks the page underneath to reload.
 */
class PageRefreshEvent
