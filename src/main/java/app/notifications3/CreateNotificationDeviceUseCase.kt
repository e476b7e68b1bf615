/*
 * Registers this install for push notifications. It reads a messaging token, then an instance id
 * from the provider, and passes both with the sku to the repository. Each step runs only after the
 * previous one succeeds, and any failure returns an empty Failure with no detail.
 */
package app.notifications3

import app.coroutines.state.NotificationRepository
import app.result.Result
import app.socket.SubscriptionUtils

class CreateNotificationDeviceUseCase(
    private val sku: String,
    private val repository: NotificationRepository,
    private val firebaseProvider: SubscriptionUtils
) {

    suspend fun execute(): Result<*> {
        // The token value must be a String or the cast throws. The instance id is prefixed with
        // sku, so sku "abc" and id "123" give "abc123".
        when (val fcmIdToken = firebaseProvider.getToken()) {
            is app.result.Success<*> -> when (val fcmInstanceId = firebaseProvider.getInstanceId()) {
                is app.result.Success<*> -> when (val r = repository.createNotificationDevice(
                    fcmToken = fcmIdToken.value as String,
                    androidInstanceId = sku + fcmInstanceId.value.toString(),
                    sku = sku
                )) {
                    is app.result.Success -> return app.result.Success(r.value)
                    is app.result.Failure -> return app.result.Failure()
                }

                is app.result.Failure -> return app.result.Failure()
            }

            is app.result.Failure -> return app.result.Failure()
        }
    }
}
