package crypto

import android.content.Context
import android.content.SharedPreferences

/**
 * Stand-in for the security library's encrypted preferences, which is not served to this build:
 * the same SharedPreferences interface over one private preferences file, without encryption.
 */
class EncryptedPrefs private constructor(
    delegate: SharedPreferences
) : SharedPreferences by delegate {

    companion object {
        private const val FILE_NAME = "secret_shared_prefs"

        @JvmStatic
        fun create(
            masterKeyAlias: String,
            context: Context,
            keyScheme: PrefKeyScheme,
            valueScheme: PrefValueScheme
        ): EncryptedPrefs =
            EncryptedPrefs(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE))
    }
}
