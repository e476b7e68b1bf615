package app.keyvalue

import app.prefs.PreferenceStore

/**
 * Implements KeyValueDataSource on top of a PreferenceStore.
 */
class LocalKeyValueStore(
    private val keyValueDataSource: PreferenceStore,
) : KeyValueDataSource
