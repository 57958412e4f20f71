package com.garrilix.common.bean.walk

/**
 * Posted when the user's WeChat data was synced: the me page reloads on its next showing.
 */
class SynWeChatEvent(val isSynWeChat: Boolean)
