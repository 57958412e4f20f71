// Stand-in for the one-tap phone login service (the carrier's SDK can't be had here): a token
// request is granted at once with a fresh token and access code for the device's number; a device
// without a number (hasNumber false, which only a test sets) gets empty ones.
package signin

import java.util.UUID

object PhoneAuth {
    var hasNumber = true

    fun getToken(answer: (token: String, accessCode: String) -> Unit) {
        if (!hasNumber) return answer("", "")
        answer("phone-" + UUID.randomUUID(), "access-" + UUID.randomUUID())
    }
}
