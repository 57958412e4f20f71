package com.garrilix.walk.plays.fragment

import androidx.fragment.app.Fragment

class CashRedEnvelopeFragment : Fragment() {
    fun canExit(): Boolean = true
}
