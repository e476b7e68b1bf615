/*
 * Part of the device stand-in (not the app's code): writes the stub server's addresses into the
 * app's own settings (app.state.Preferences, where the network code reads its hosts) before the
 * first screen opens, so that no call leaves this machine.
 */
package stubs.host

import android.app.Application
import app.state.Preferences

object HostSettings {
    fun apply(app: Application, settings: Map<String, String>) {
        val preferences = Preferences(app)
        settings.forEach { (key, value) -> preferences.putString(key, value) }
    }
}
