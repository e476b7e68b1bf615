/*
 * Typed navigation arguments for the timezone list screen, rebuilt from the Bundle that
 * ActionNotificationsFragmentToTimezoneListFragment fills.
 */
package app.media.settings

import android.os.Bundle
import androidx.navigation.NavArgs

public data class TimezoneListFragmentArgs(
  public val timeZone: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TimezoneListFragmentArgs {
      bundle.classLoader = TimezoneListFragmentArgs::class.java.classLoader
      val __timeZone : String?
      if (bundle.containsKey("timeZone")) {
        __timeZone = bundle.getString("timeZone")
        if (__timeZone == null) {
          throw IllegalArgumentException("Argument \"timeZone\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"timeZone\" is missing and does not have an android:defaultValue")
      }
      return TimezoneListFragmentArgs(__timeZone)
    }
  }
}
