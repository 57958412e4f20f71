package com.garrilix.common.bean

/**
 * The targeted new user's withdraw: whether it was paid.
 */
class TargetWithdrawResultBean {
    var withdrawn = false
}
