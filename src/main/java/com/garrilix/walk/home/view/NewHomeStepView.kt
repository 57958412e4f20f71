package com.garrilix.walk.home.view

/**
 * The home step page's view. Its gold animation is off while another screen covers it.
 */
class NewHomeStepView {
    companion object {
        @JvmStatic
        var canShowGoldAnimation = true

        /**
         * Set when the step page is to reload its data on its next show.
         */
        var needRefresh = false

        /**
         * Set when the new user's withdrawal was taken: its notice is done.
         */
        var newwithdraw = false
        var newWithdrawFirst = false
    }
}
