package usecases

import app.coroutines.state.NotificationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The device registered for push notifications as kept on the device, or null while none is. */
class CachedNotificationDevice(
    private val notificationRepository: NotificationRepository
) : GetNotificationDeviceUseCase {

    override fun invoke(): Flow<Any?> = flow { emit(notificationRepository.source.getCachedDevice().takeIf { it.timestamp > 0L }) }
}
