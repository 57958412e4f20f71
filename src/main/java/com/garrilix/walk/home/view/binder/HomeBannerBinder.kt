package com.garrilix.walk.home.view.binder

/**
 * The me page's banner image.
 */
class HomeBannerBinder : ImageTaskBinder()
