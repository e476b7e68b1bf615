package app.keyvalue

/** Values kept on the device under string keys (LocalKeyValueStore keeps them in a PreferenceStore). */
interface KeyValueDataSource {
    fun putBoolean(key: String, value: Boolean)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
}
