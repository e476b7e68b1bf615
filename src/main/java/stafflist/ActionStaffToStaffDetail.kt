/*
 * Navigation directions that carry a staff member and its list position to the staff detail
 * destination. Both values are packed into a fresh Bundle each time arguments is read, and
 * equality and hashing use those same two values.
 */
package stafflist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.staff.R
import com.branelor.media.staff.ui.model.StaffMemberUI
import java.io.Serializable

class ActionStaffToStaffDetail(val staffMember:StaffMemberUI, val position:Int):
    NavDirections {
    override val actionId: Int
        get() = R.id.actionStaffFragmentToStaffDetailFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("position", this.position)
            // The check runs on the declared class, so StaffMemberUI alone fixes the branch:
            // Parcelable wins when it implements both, and if it implements neither, the call
            // throws after position is stored but before the member is.
            if (Parcelable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
                result.putParcelable("staffMember", this.staffMember as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
                    throw UnsupportedOperationException(
                        StaffMemberUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable(
                    "staffMember",
                    this.staffMember as Serializable
                )
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionStaffToStaffDetail) return false
        if (this.staffMember != other.staffMember) return false
        if (this.position != other.position) return false
        return true
    }

    override fun hashCode(): Int {
        // The usual 31-multiplier combination keeps hashCode consistent with equals over the same
        // two fields.
        var result = this.staffMember.hashCode()
        result = 31 * result + this.position.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionStaffFragmentToStaffDetailFragment(staffMember=" + this.staffMember + ", position=" + this.position + ")"
    }
}
