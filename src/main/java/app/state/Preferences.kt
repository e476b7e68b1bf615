package app.state

import android.app.Application
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.extensions.isValidId

class Preferences(application: Application) {
    private val context: Application = application

    /** True while the device has a network connection. */
    fun isConnected(): Boolean {
        val connectivity = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** The same store as [prefs], under the name the schools sheet reads it by. */
    val sharedPreferences: SharedPreferences get() = prefs

    /**
     * Keys use AES256-SIV, which is deterministic, so the same key always finds its entry. Values
     * use AES256-GCM under the master key from MasterKeys.
     */
    val prefs: SharedPreferences =
        EncryptedSharedPreferences.create(
            PREFS_FILE_NAME,
            MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
            application.applicationContext,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    // Clears everything, then writes back the default ids and SKU read before the clear.
    fun restoreDefaults() {
        // These are read before clear() wipes them. 49, 966 and the SKU literal apply only when
        // nothing is stored yet.
        val defaultSchoolClientId = prefs.getInt(DEFAULT_SCHOOL_CLIENT_ID, 49)
        val defaultParentOrgId = prefs.getInt(DEFAULT_PARENT_ORG_ID, 966)
        val defaultApplicationSku = getString(DEFAULT_APP_SKU, "1003ZZ")

        prefs.edit { clear() }

        if (!prefs.getInt(DEFAULT_SCHOOL_CLIENT_ID, 0).isValidId()) {
            putInt(defaultSchoolClientId, DEFAULT_SCHOOL_CLIENT_ID)
        }

        if (!prefs.getInt(DEFAULT_PARENT_ORG_ID, 0).isValidId()) {
            putInt(defaultParentOrgId, DEFAULT_PARENT_ORG_ID)
        }

        val storedDefaultApplicationSku = getString(DEFAULT_APP_SKU)
        // getString turns null into empty, so a stored empty SKU is also overwritten.
        if (storedDefaultApplicationSku.isNullOrEmpty()) {
            putString(DEFAULT_APP_SKU, defaultApplicationSku)
        }
    }

    fun getBoolean(key: String, default: Boolean) : Boolean {
        return prefs.getBoolean(key, default)
    }

    fun putBoolean(key: String, value: Boolean) {
        // The edit block applies asynchronously, but later reads on this instance already see the
        // value.
        prefs.edit { putBoolean(key, value) }
    }

    fun isRoomsView() : Boolean {
        return prefs.getBoolean(IS_ROOMS_VIEW, false)
    }

    /**
     * Returns an empty string, never null, when the key is missing and no default is given.
     */
    fun getString(key: String, default: String? = null) : String {
        return prefs.getString(key, default) ?: ""
    }

    /**
     * Value comes before key here, unlike putString.
     */
    fun putInt(int: Int, key: String) {
        prefs.edit {
            putInt(key, int)
        }
    }

    fun putString(key: String, value: String) {
        prefs.edit {
            putString(key, value)
        }
    }

    private companion object {
        // The file that holds the encrypted settings.
        const val PREFS_FILE_NAME = "secret_shared_prefs"
        const val DEFAULT_SCHOOL_CLIENT_ID = "default_school_client_id"
        const val DEFAULT_PARENT_ORG_ID = "default_parent_org_id"
        const val DEFAULT_APP_SKU = "default_application_sku"
        const val IS_ROOMS_VIEW = "is_rooms_view"
    }
}
