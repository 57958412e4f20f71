package com.garrilix.common.bean.walk

/**
 * A step of the home guide chain at [position] (GuideMainUtils.guideTypes) started or ended; at its
 * end [isNext] asks for the next step ([isNextName] names it).
 */
class HomeGuideEvent(
    val position: Int,
    val status: Status = Status.START,
    val isNext: Boolean = false,
    val isNextName: String? = null
) {
    enum class Status { START, END }
}
