package com.garrilix.common.event

/**
 * The new-user guide reached a step.
 */
class GuideEvent(val step: Int)
