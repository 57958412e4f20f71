package com.garrilix.common.bean

/**
 * A task of the red-envelope rain: doing it ("0"), done and claimable ("1"), claimed ("2").
 */
class Renwu {
    var id: Int? = null
    var taskId: String? = null
    var renWuId: String? = null
    var status: String? = null
    var title: String? = null
    private var guide = false

    fun setShowGuide(show: Boolean) {
        guide = show
    }

    fun isShowGuide(): Boolean = guide
}
