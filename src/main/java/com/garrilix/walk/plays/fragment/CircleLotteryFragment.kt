/*
 * A PlayFragment whose draw button asks for the wheel kind.
 */
package com.garrilix.walk.plays.fragment

class CircleLotteryFragment : PlayFragment("wheel", "幸运大转盘", "抽奖")
