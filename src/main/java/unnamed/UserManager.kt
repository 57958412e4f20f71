package unnamed

/**
 * The logged-in user, kept in the settings so that a login outlives the process.
 */
class UserManager private constructor() {

    val userId: String?
        get() = SpHelper.getString(KEY_USER_ID, null)

    val accountId: String?
        get() = SpHelper.getString(KEY_ACCOUNT_ID, null)

    val token: String?
        get() = SpHelper.getString(KEY_TOKEN, null)

    /**
     * VIP (ad-free) is a purchase: only the backend's answer sets it, and it is not stored.
     */
    var isVip = false

    /**
     * Stores the user a backend login returned.
     */
    fun save(userId: String?, accountId: String?, token: String?, name: String?, vip: Boolean) {
        isVip = vip
        SpHelper.putString(KEY_USER_ID, userId)
        SpHelper.putString(KEY_ACCOUNT_ID, accountId)
        SpHelper.putString(KEY_TOKEN, token)
        SpHelper.putString("USER_NAME", name)
    }

    companion object {
        private const val KEY_USER_ID = "USER_ID"
        private const val KEY_ACCOUNT_ID = "ACCOUNT_ID"
        private const val KEY_TOKEN = "USER_TOKEN"
        private val manager = UserManager()

        @JvmStatic
        fun getInstance(): UserManager = manager
    }
}
