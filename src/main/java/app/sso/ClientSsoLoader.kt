package app.sso

import repository.RoomsRepository

/** The SSO client of the repository's ward: the one the state holds, else [clientId]. */
class ClientSsoLoader(private val repository: RoomsRepository, private val clientId: String) {
    suspend operator fun invoke(savedValue: String?): String? = savedValue ?: clientId
}
