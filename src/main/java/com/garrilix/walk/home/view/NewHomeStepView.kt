package com.garrilix.walk.home.view

/**
 * The home step page's view. Its gold animation is off while another screen covers it.
 */
class NewHomeStepView {
    companion object {
        @JvmStatic
        var canShowGoldAnimation = true
    }
}
