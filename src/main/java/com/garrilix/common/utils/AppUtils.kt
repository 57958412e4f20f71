package com.garrilix.common.utils

import android.text.TextUtils
import unnamed.UserManager

object AppUtils {
    /**
     * A user is logged in once a backend login stored a user id.
     */
    @JvmStatic
    fun isLogin(): Boolean = !TextUtils.isEmpty(UserManager.getInstance().userId)

    /**
     * VIP (ad-free) is a purchase; the backend says whether the user has it.
     */
    @JvmStatic
    fun isVip(): Boolean = UserManager.getInstance().isVip
}
