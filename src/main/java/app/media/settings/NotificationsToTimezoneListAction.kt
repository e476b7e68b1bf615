/*
 * Navigation action to the timezone list. It carries timeZone under the key "timeZone", which
 * TimezoneListFragmentArgs.fromBundle reads back.
 */
package app.media.settings

import android.os.Bundle
import androidx.navigation.NavDirections

public data class ActionNotificationsFragmentToTimezoneListFragment(
  public val timeZone: String,
) : NavDirections {
  public override val actionId: Int = R.id.action_notificationsFragment_to_timezoneListFragment

  public override val arguments: Bundle
    get() {
      // A new Bundle is built on every access.
      val result = Bundle()
      result.putString("timeZone", this.timeZone)
      return result
    }
}
