package com.garrilix.common.bean.walk

/**
 * A home list row showing a task's image.
 */
open class HomeImageTask(var image: String? = null)
