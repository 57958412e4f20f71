package com.garrilix.common.bean.walk

/**
 * The home list's red-envelope entry image.
 */
class HomeToolImageTask(var image: String? = null)
