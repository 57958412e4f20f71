package com.garrilix.common.event

/**
 * The withdraw extra reward was shown: a pending home task goes on.
 */
class ShowExtraResultEvent
