/*
 * Holds an auth-service user's profile, with empty or locale defaults; isGuardian matches
 * "guardian" exactly.
 */
package app.auth.model

import java.util.Locale

data class AuthServiceUser(
    val email: String = "",
    val avatar: String = "",
    val roomsRole: String = "",
    val client: Int = 0,
    val pendingTermsOfUse: Boolean = true,
    val locale: Locale = Locale.getDefault(),
) {

    val isGuardian get() = roomsRole == "guardian"
}
