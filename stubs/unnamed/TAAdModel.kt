// Stand-in for the image-ad service (it can't be had here): every slot gets one plain placeholder
// ad that opens the ad service's page for that slot; shows and clicks are reported as done.
package unnamed

import com.garrilix.common.app.AppConfig2
import com.garrilix.common.bean.TAAdBean
import com.garrilix.walk.R

class TAAdModel(private val callback: TAAdCallback) {

    fun fetchAd(id: String?, adId: String?, type: Int) {
        val context = AppConfig2.instance
        val image = "android.resource://${context.packageName}/${R.mipmap.ta_ad_placeholder}"
        val page = "https://ad.example/activity?slot=$id&ad=$adId&type=$type"
        callback.onFetchSuccess(
            TAAdBean(TAAdBean.Data(context.packageName, image, "$page&report=show", "$page&report=click", page, "活动")),
            "ok"
        )
    }

    fun reportShow(url: String) {
        callback.onReportShowSuccess()
    }

    fun reportClick(url: String) {
        callback.onReportClickSuccess()
    }
}
