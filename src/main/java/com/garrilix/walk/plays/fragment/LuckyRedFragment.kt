package com.garrilix.walk.plays.fragment

import androidx.fragment.app.Fragment

class LuckyRedFragment : Fragment()
