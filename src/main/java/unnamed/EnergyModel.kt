package unnamed

import com.garrilix.common.bean.RequestFailModel
import com.garrilix.common.bean.qcjb.TakeLivesBean
import com.garrilix.common.network.HttpClient

/**
 * The free energy (answer lives) of a user who ran out: setting the callback asks the backend.
 */
class EnergyModel {
    fun setCallback(callback: RequestCallback<TakeLivesBean.Result>) {
        HttpClient().post<TakeLivesBean.Result>("home/freeEnergy", emptyMap(), TakeLivesBean.Result::class.java) { result, error ->
            if (result != null) callback.onSuccess(result) else callback.onFailure(RequestFailModel(error))
        }
    }
}
