package com.garrilix.common.bean.walk

/**
 * The user asked to withdraw the home balance.
 */
class MoneyWithDrawEvent
