/*
 * Checks runtime permissions. For a fragment, it calls exactly one of three callbacks: granted,
 * show rationale, or request.
 */
package app.download

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

public class PermissionChecker : PermissionHandler {

    fun hasPermission(context: Context, permission: String): Boolean {
        // checkSelfPermission returns 0 when granted and -1 when denied, so any value other than
        // -1 counts as granted.
        return if (ContextCompat.checkSelfPermission(context, permission) != -1) true else false
    }

    public fun requestPermissionIfNeeded(
        fragment: Fragment,
        permission: String,
        requestPermission: (String) -> Unit,
        permissionGranted: () -> Unit,
        shouldShowRequestPermissionRationale: (String) -> Unit
    ) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == 0) {
            permissionGranted.invoke()
        } else {
            // When the permission is not granted, the rationale callback runs instead of the
            // request whenever the fragment says a rationale should be shown.
            if (fragment.shouldShowRequestPermissionRationale(permission)) shouldShowRequestPermissionRationale.invoke(
                    permission
                ) else requestPermission.invoke(permission)
        }
    }
}
