package ward.local

/** The ward selection kept on this device: the key-value store behind it and the in-memory cache. */
class WardLocalDataSource(
    val keyValueDataSource: Any,
    val cache: WardCache,
)
