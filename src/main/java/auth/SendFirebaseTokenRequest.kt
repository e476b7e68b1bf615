/*
 * Deletes the stored push token on the server under firebaseTokenState's id.
 */
package auth

class SendFirebaseTokenRequest(private val repository: AuthRepository) {

    suspend fun run() =
        repository.api.deleteDeviceToken(repository.firebaseTokenState.value, repository.getFirebaseToken())
}
