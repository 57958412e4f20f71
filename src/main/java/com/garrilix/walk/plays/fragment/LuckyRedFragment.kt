/*
 * A PlayFragment whose draw button asks for the lucky_red kind.
 */
package com.garrilix.walk.plays.fragment

class LuckyRedFragment : PlayFragment("lucky_red", "抽红包", "开红包")
