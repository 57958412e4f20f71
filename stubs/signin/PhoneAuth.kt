// Stand-in for the one-tap phone login service (the carrier's SDK can't be had here): a token
// request is granted at once with a fresh token and access code for the device's number; a device
// without a number (hasNumber false, which only a test sets) gets empty ones. The service's side
// (check) tells a backend whether a token is one it gave, with its access code.
package signin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object PhoneAuth {
    var hasNumber = true

    private val issued = ConcurrentHashMap<String, String>()

    fun getToken(answer: (token: String, accessCode: String) -> Unit) {
        if (!hasNumber) return answer("", "")
        val token = "phone-" + UUID.randomUUID()
        val accessCode = "access-" + UUID.randomUUID()
        issued[token] = accessCode
        answer(token, accessCode)
    }

    /**
     * True when [token] is one this service gave, with [accessCode].
     */
    fun check(token: String?, accessCode: String?): Boolean = token != null && accessCode != null && issued[token] == accessCode
}
