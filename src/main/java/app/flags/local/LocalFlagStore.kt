package app.flags.local

import android.content.SharedPreferences

/**
 * Flags the app sets itself (from the client's mobile settings), kept in shared preferences so
 * they hold across starts.
 */
class LocalFlagStore(private val preferences: SharedPreferences) {

    fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    fun getInt(key: String, default: Int): Int = preferences.getInt(key, default)

    /** Stores a Boolean or an Int under [key]; any other type is refused. */
    fun setFlag(key: String, value: Any) {
        val editor = preferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            else -> throw IllegalArgumentException("unsupported flag value for $key: $value")
        }
        editor.apply()
    }
}
