package com.garrilix.common.bean.walk

/**
 * A banner row of the me page: its image.
 */
class HomeBannerInfo(image: String? = null) : HomeImageTask(image)
