// Stand-in for NetEase's captcha SDK (see Captcha.kt): the listener of a configured check.
package com.netease.nis.captcha

interface CaptchaListener {
    fun onReady()

    fun onValidate(result: String, validate: String, msg: String)

    fun onError(code: Int, msg: String)

    fun onClose(closeType: Captcha.CloseType)
}
