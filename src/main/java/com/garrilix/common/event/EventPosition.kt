package com.garrilix.common.event

/**
 * Where a reward video or an account bind was asked for, so its answer goes back there.
 */
enum class EventPosition { WIN_WITHDRAW_REWARD_VIDEO, WIN_BIND_WECHAT }
