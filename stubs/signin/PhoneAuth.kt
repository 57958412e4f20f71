// Stand-in for the one-tap phone login service (the carrier's SDK can't be had here): a token
// request is granted at once with a fresh token and access code for the device's number.
package signin

import java.util.UUID

object PhoneAuth {
    fun getToken(answer: (token: String, accessCode: String) -> Unit) {
        answer("phone-" + UUID.randomUUID(), "access-" + UUID.randomUUID())
    }
}
