package com.garrilix.common.bean.walk

/**
 * A home tab: its page id and name.
 */
class TabBean {
    var id = 0
    var name: String? = null
}
