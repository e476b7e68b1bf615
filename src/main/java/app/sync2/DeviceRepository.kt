/*
 * Keeps a device state and notification groups both in persistent storage and in the in-memory
 * DeviceCache, writing storage first and the cache second. refreshDevice fills the cache from
 * blackHatDao only when the cached device is not yet loaded. The mutex is taken only by saveDevice
 * and getCachedDevice, so a save and a refresh-then-read never interleave. The first-org push flag
 * is read from the cache, and the key-value store is consulted whenever the cached value is false.
 */
package app.sync2

import app.data.refresh.DeviceRefresher
import app.data.refresh.NotificationGroupSync
import app.keyvalue.KeyValueDataSource
import app.keyvalue.LocalKeyValueStore
import devicecache.DeviceCache
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import mapper.LiveFeedMapper
import notification.DeviceState
import notification.NotificationGroup

class DeviceRepository(
    private val blackHatDao: DeviceRefresher,
    private val notificationGroupsDao: NotificationGroupSync,
    private val roomMapper: LiveFeedMapper,
    keyValueDataSource: LocalKeyValueStore,
    internal val cache: DeviceCache,
) : DeviceDataSource {

    private val keyValueDataSource: KeyValueDataSource = keyValueDataSource

    internal val mutex = Mutex()

    override suspend fun refreshDevice() {
        // A timestamp above zero counts as loaded, so no storage read happens; a timestamp of 0
        // falls through to the DAO lookup.
        if (cache.loadDevice().timestamp > 0L) {
            return
        }

        // With no stored entity, the cache keeps its current device.
        val entity = blackHatDao.findById() ?: return
        cache.updateDevice(roomMapper.toDevice(entity))
    }

    override suspend fun saveDevice(device: DeviceState) {
        // Holding the lock across both writes keeps getCachedDevice from reading the cache between
        // the storage write and the cache update.
        mutex.withLock {
            blackHatDao.refreshDevice(
                roomMapper.toDeviceEntity(device),
            )
            cache.updateDevice(device)
        }
    }

    // Keeps the stored subscription flag of groups that already exist locally
    override suspend fun saveNotificationGroups(groups: List<NotificationGroup>) {
        val currentGroupEntities = notificationGroupsDao.findAll()

        // For example, if stored group 7 is unsubscribed and incoming group 7 is subscribed, it is
        // saved and cached as unsubscribed.
        val mappedGroups = groups.map { group ->
            val current = currentGroupEntities.find { it.groupId == group.groupId }

            if (current != null) {
                group.copy(isSubscribed = current.isSubscribed)
            } else {
                group
            }
        }

        notificationGroupsDao.insert(
            roomMapper.toGroupEntities(mappedGroups),
        )
        cache.updateNotificationGroups(mappedGroups)
    }

    override suspend fun updateGroupFlag(id: Long, flag: Boolean) {
        if (flag) {
            notificationGroupsDao.subscribe(id)
        } else {
            notificationGroupsDao.unsubscribe(id)
        }

        // Only groups already in the cache change; if none has this id, the cached list keeps its
        // contents.
        cache.updateNotificationGroups(
            cache.loadNotificationGroups().map {
                if (it.groupId == id) {
                    it.copy(isSubscribed = flag)
                } else {
                    it
                }
            },
        )
    }

    override suspend fun markFirstOrgPushSubscribed() {
        keyValueDataSource.putBoolean(
            "subscribed_to_first_org_push_groups",
            true,
        )
        cache.setSubscribedToFirstOrgPushGroups(true)
    }

    override suspend fun isSubscribedToPushGroups(): Boolean {
        // Only a cached true returns early; a cached false re-reads the key-value store each time,
        // which yields false when the key is missing.
        if (cache.isSubscribedToFirstOrgPushGroups()) {
            return true
        }

        cache.setSubscribedToFirstOrgPushGroups(
            keyValueDataSource.getBoolean(
                "subscribed_to_first_org_push_groups",
                false,
            ),
        )
        return cache.isSubscribedToFirstOrgPushGroups()
    }

    /**
     * kotlinx Mutex is not reentrant, so refreshDevice must not take the lock itself or this call
     * would suspend forever.
     */
    override suspend fun getCachedDevice() = mutex.withLock {
        refreshDevice()
        cache.loadDevice()
    }

    // The names its suspend frames (LoadContinuation, SaveStateContinuation and the others) resume.
    suspend fun load() = refreshDevice()

    /**
     * These wrappers forward unchanged, so they keep the locking of the methods they call.
     */
    suspend fun saveState(state: DeviceState) = saveDevice(state)

    suspend fun saveAll(items: List<NotificationGroup>) = saveNotificationGroups(items)

    suspend fun refresh(id: Long, flag: Boolean) = updateGroupFlag(id, flag)

    suspend fun clear() = markFirstOrgPushSubscribed()

    suspend fun sync() = isSubscribedToPushGroups()

    suspend fun update() = getCachedDevice()
}
