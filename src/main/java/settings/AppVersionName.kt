package settings

import android.content.Context

/**
 * The app's version name as its package declares it (empty when the package declares none); the
 * settings screen shows it under its cards.
 */
object AppVersionName {
    @JvmStatic
    fun of(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
