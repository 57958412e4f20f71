package com.garrilix.common.bean.walk

/**
 * The balance changed: wallets reload.
 */
class RefreshWithdrawCoinEvent
