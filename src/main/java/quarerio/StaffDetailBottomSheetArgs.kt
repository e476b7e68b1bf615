/*
 * Rebuilds navigation arguments for a staff detail sheet from a Bundle, requiring a non-null
 * staffMember and defaulting position to 0. Keys are read by name, so they must match those the
 * sender put in the Bundle.
 */
package quarerio

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.branelor.media.staff.ui.model.StaffMemberUI

import java.io.Serializable


data class StaffDetailBottomSheetArgs(
    val staffMember: StaffMemberUI,
    val position: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StaffDetailBottomSheetArgs {
            var position = 0
            // The class loader is set before any read so the Bundle can unpack a parcelled
            // StaffMemberUI; apply returns the same Bundle for containsKey.
            if (bundle.apply { classLoader = StaffDetailBottomSheetArgs::class.java.classLoader }.containsKey("position")) {
                position = bundle.getInt("position")
            }
            if (bundle.containsKey("staffMember")) {
                // Fails fast unless StaffMemberUI can be stored in a Bundle at all.
                if (!Parcelable::class.java.isAssignableFrom(StaffMemberUI::class.java) &&
                    !Serializable::class.java.isAssignableFrom(StaffMemberUI::class.java)
                ) {
                    throw UnsupportedOperationException("${StaffMemberUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                val staffMember = bundle.get("staffMember") as StaffMemberUI?
                if (staffMember == null) {
                    throw IllegalArgumentException("Argument \"staffMember\" is marked as non-null but was passed a null value.")
                } else {
                    return StaffDetailBottomSheetArgs(staffMember, position)
                }
            } else {
                throw IllegalArgumentException("Required argument \"staffMember\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
