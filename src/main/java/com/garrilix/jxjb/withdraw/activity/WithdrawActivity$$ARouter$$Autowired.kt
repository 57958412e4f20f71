/*
 * Fills WithdrawActivity.skipFromNewWithdrawDialog from the activity's intent extras; inject is
 * handed the activity and first looks up the router's serialization service.
 */
package com.garrilix.jxjb.withdraw.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import unnamed.RouterHelper

class `WithdrawActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = RouterHelper.getInstance().getService(SerializationService::class.java)
        val substitute = `object` as WithdrawActivity
        // If there are no extras, or the key is missing, the field keeps its current value, which
        // is the empty default.
        substitute.skipFromNewWithdrawDialog = if (substitute.intent.extras == null) substitute.skipFromNewWithdrawDialog else substitute.intent.extras!!.getString("skip_from_new_withdraw_dialog", substitute.skipFromNewWithdrawDialog)
    }
}
