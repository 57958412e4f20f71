package com.garrilix.common.bean.walk

/**
 * The backend's answer to a home task's watched reward video.
 */
class RewardVideoBean
