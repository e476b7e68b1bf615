/*
 * Asks the repository's api for the terms of use when run.
 */
package auth

class FetchSessionRequest(private val repository: AuthRepository) {

    suspend fun run() = repository.api.getTermsOfUse()
}
