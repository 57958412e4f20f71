package com.garrilix.common.event

/**
 * Today's sign-in has finished.
 */
class BooleanEvent
