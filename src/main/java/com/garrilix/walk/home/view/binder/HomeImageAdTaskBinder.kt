package com.garrilix.walk.home.view.binder

/**
 * A list row's ad image.
 */
class HomeImageAdTaskBinder : ImageTaskBinder()
