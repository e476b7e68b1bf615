/*
 * Part of the device stand-in (not the app's code): writes the stub server's addresses into the
 * app's own settings before the first screen opens, so that no call leaves this machine.
 */
package stubs.host

import android.app.Application

object HostSettings {
    fun apply(app: Application, settings: Map<String, String>) {
        val prefs = app.getSharedPreferences(app.packageName + "_preferences", 0).edit()
        settings.forEach { (key, value) -> prefs.putString(key, value) }
        prefs.commit()
    }
}
