package com.garrilix.common.bean.xyjb

/**
 * A sign-in withdraw's answer: the amount paid.
 */
class NewerSignInWithdrawResultBean(val money: String?)
