package com.garrilix.common.event

/**
 * A page above the home screen was shown (false) or has gone (true).
 */
class PageVisibleEvent(val isVisible: Boolean)
