package com.garrilix.common.bean

/**
 * The answer red packet: its top amount, texts, the progress to the next withdraw and how many
 * closes go by before an ad.
 */
class AnswerRedPacketBean {
    var hight: String? = null
    var text_one: String? = null
    var text_two: String? = null
    var text_three: String? = null
    var jin_du: JinDu? = null
    var continue_cp_num: Int? = null

    class JinDu {
        var str1: String? = null
        var start: String? = null
        var end: Int? = null
    }
}
