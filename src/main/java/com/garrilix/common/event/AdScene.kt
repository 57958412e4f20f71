package com.garrilix.common.event

/**
 * Where a reward video is shown.
 */
enum class AdScene { RED_ENVELOPE_RAIN }
