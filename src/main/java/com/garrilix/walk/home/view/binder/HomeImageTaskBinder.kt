package com.garrilix.walk.home.view.binder

/**
 * A home list task's image, as the me page names it.
 */
class HomeImageTaskBinder : ImageTaskBinder()
