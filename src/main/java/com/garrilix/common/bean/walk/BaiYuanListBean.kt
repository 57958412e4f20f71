package com.garrilix.common.bean.walk

/**
 * The hundred-yuan activity: how many took part and the latest winners scrolling by.
 */
class BaiYuanListBean(val totalNum: Int?, val rollData: List<RollData>?) {
    class RollData(val nickname: String?, val money: String?)
}
