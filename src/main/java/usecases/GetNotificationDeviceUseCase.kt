package usecases

import kotlinx.coroutines.flow.Flow

/**
 * The device registered for push notifications, or null while none is, as it changes; supplied by
 * the component.
 */
fun interface GetNotificationDeviceUseCase {
    operator fun invoke(): Flow<Any?>
}
