/*
 * A PlayFragment drawing the red_group kind. newInstance stores whether it sits in a tab under
 * "isTab".
 */
package com.garrilix.walk.plays.fragment

import androidx.core.os.bundleOf

class RedEnvelopesFragment : PlayFragment("red_group", "红包群", "翻红包") {
    companion object {
        @JvmStatic
        fun newInstance(isTab: Boolean): RedEnvelopesFragment =
            RedEnvelopesFragment().apply { arguments = bundleOf("isTab" to isTab) }
    }
}
