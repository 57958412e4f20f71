package com.garrilix.common.bean

/**
 * An image ad: the picture, the page it opens, and its report links.
 */
class TAAdBean(var data: Data? = null) {
    class Data(
        val packageName: String? = null,
        val imageUrl: String? = null,
        val reportExposureUrl: String? = null,
        val reportClickUrl: String? = null,
        val activityUrl: String = "",
        val extTitle: String? = null
    )
}
