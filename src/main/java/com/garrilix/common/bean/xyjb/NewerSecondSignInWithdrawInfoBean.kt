package com.garrilix.common.bean.xyjb

/**
 * The second sign-in withdraw's info.
 */
class NewerSecondSignInWithdrawInfoBean(val tx_daata: NewerSignInWithdrawInfoBean?)
