package com.garrilix.common.bean.walk

/**
 * A list row showing an ad's image.
 */
class HomeImageAdTask(image: String? = null) : HomeImageTask(image)
