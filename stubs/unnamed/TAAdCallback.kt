// Part of the image-ad stand-in (the image-ad service can't be had here): the answers of TAAdModel.
package unnamed

import com.garrilix.common.bean.TAAdBean

interface TAAdCallback {
    fun onFetchFail(message: String?, code: Int)
    fun onFetchSuccess(bean: TAAdBean?, message: String?)
    fun onReportClickFail()
    fun onReportClickSuccess()
    fun onReportShowFail()
    fun onReportShowSuccess()
}
