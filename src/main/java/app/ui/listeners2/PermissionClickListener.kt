/*
 * Click handler that maps a numeric action type to one of the PermissionEmbedded view's two
 * callbacks.
 */
package app.ui.listeners2

import android.view.View
import com.branelor.core.ui.customviews.PermissionEmbedded

class PermissionClickListener(
    private val permissionView: PermissionEmbedded,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Types 0 and 3 run onPrimaryAction. Types 1 and 2, and any unlisted value, run
        // onSecondaryAction.
        when (actionType) {
            1 -> {
                permissionView.onSecondaryAction.invoke()
            }
            2 -> {
                permissionView.onSecondaryAction.invoke()
            }
            3 -> {
                permissionView.onPrimaryAction.invoke()
            }
            0 -> {
                permissionView.onPrimaryAction.invoke()
            }
            else -> {
                permissionView.onSecondaryAction.invoke()
            }
        }
    }
}
