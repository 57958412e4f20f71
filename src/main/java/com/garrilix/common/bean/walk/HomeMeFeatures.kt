package com.garrilix.common.bean.walk

import java.io.Serializable

/**
 * The me page's menu: its entries, the first of the fixed ones marked.
 */
class HomeMeFeatures {
    class DataBean {
        class ListBean(var text: String? = null) : Serializable {
            var isFirst = false
        }
    }
}
