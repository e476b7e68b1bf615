package app.sync2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.withLock
import notification.DeviceState

// Loads the device if needed under the lock, then emits the cached device.
internal fun DeviceRepository.observeDevice(): Flow<DeviceState> = flow {
    // The lock is let go before the collection, so saveDevice and getCachedDevice don't wait while a
    // collector is active.
    mutex.withLock {
        refreshDevice()
    }
    emitAll(cache.device)
}
