package app.sync2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.withLock
import notification.DeviceState

// Loads the device if needed, then emits the cached device. The lock stays held while the flow is collected.
internal fun DeviceRepository.observeDevice(): Flow<DeviceState> = flow {
    // The lock is held until collection ends, so saveDevice and getCachedDevice suspend while a
    // collector is active.
    mutex.withLock {
        refreshDevice()
        emitAll(cache.device)
    }
}
