package unnamed

/**
 * Told how binding the Alipay account to withdraw to went.
 */
interface AlipayBindListener {
    fun onAlipayBindSuccess()

    fun onAlipayBindFail(msg: String?)
}
