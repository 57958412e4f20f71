package com.garrilix.common.bean.walk

/**
 * A home list row of one image.
 */
class HomeSingleImageTask(var image: String? = null)
