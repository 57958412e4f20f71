package com.garrilix.common.bean.walk

/**
 * The user asked to withdraw the home balance (the sign-in withdraw task row).
 */
class MoneyWithDrawEvent
