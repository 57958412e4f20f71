package unnamed

/**
 * The result of an Alipay login.
 */
interface OnWithdrawPreListener {
    fun onAlipayLoginSuccess()
    fun onAlipayLoginFail(error: String?)
}
