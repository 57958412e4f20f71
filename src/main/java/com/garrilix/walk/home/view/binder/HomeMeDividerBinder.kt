package com.garrilix.walk.home.view.binder

/**
 * A divider between the me page's rows.
 */
class HomeMeDividerBinder : MeDividerBinder()
