package com.garrilix.common.bean

/**
 * What a reward video is watched for: its type, the task, the ad position and the reward's did.
 */
class RewardVideoParam {
    var type = 0
    var taskId: String? = null
    var position = 0
    var did: String? = null
}
