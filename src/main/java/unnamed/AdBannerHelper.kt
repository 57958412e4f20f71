/*
 * Loads the bottom banner into a container unless the user is a VIP. The activity's banner
 * presenter is configured from the param's dialog flag, module type and did, then shown in the
 * container.
 */
package unnamed

import android.app.Activity
import android.widget.FrameLayout
import com.garrilix.ad.msdk.presenter.BannerAdPresenter
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.utils.AppUtils
import me.hgj.jetpackmvvm.ext.view.gone

object AdBannerHelper {
    /**
     * A VIP user gets no banner: the slot is hidden.
     */
    @JvmStatic
    fun loadBottomAd(activity: Activity?, container: FrameLayout?, param: BottomADParam) {
        if (AppUtils.isVip()) {
            container?.gone()
            return
        }
        BannerAdPresenter.getInstance(activity).apply {
            setParams(param.isDialog, param.module_type, param.did)
            show(activity, container)
        }
    }
}
