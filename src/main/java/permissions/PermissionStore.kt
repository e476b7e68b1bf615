package permissions

import flow.BooleanState
import flow.StateFlowFactory

import prefs.Preferences

public class PermissionStore(
    public val preferences: Preferences
) {
    public val requestedFlow: BooleanState = StateFlowFactory.create(false)
    /**
     * This is the same instance as requestedFlow, so a value set on either one is seen through
     * both.
     */
    public val exposedFlow: BooleanState = requestedFlow
    public fun isPermissionGranted(permission: String): Boolean {
        return preferences.getBoolean(permission, false)
    }

    public fun markPermissionRequested(dialog: String, value: Boolean) {
        // Always stores true under the dialog key, whatever value is passed in.
        preferences.putBoolean(dialog, true)
        requestedFlow.setValue(value)
    }
}
