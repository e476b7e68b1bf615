/*
 * Stores and reads boolean flags by key through the preference store's shared preferences.
 */
package app.keyvalue

import app.prefs.PreferenceStore

class LocalKeyValueStore(
    private val keyValueDataSource: PreferenceStore,
) : KeyValueDataSource
{
    override fun putBoolean(key: String, value: Boolean) {
        // apply() writes to disk asynchronously, but reads made afterwards in the same process
        // already see the new value.
        keyValueDataSource.preferences.edit().putBoolean(key, value).apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        keyValueDataSource.preferences.getBoolean(key, defaultValue)
}
