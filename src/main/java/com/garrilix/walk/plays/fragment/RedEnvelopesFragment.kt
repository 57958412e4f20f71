package com.garrilix.walk.plays.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class RedEnvelopesFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(isTab: Boolean): RedEnvelopesFragment =
            RedEnvelopesFragment().apply { arguments = bundleOf("isTab" to isTab) }
    }
}
