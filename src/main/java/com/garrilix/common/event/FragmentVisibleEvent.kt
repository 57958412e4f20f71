package com.garrilix.common.event

/**
 * A home page became visible: [page] (1: the step home) and its [state].
 */
class FragmentVisibleEvent(val page: Int, val state: Int)
