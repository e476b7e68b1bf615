/*
 * Navigation action that opens the form-details screen with one form as its argument. arguments
 * packs the form under the key "form", choosing Parcelable first and Serializable second, and
 * equals and hashCode depend only on the form.
 */
package forms.rooms

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.branelor.forms.ui.models.FormItemUI
import java.io.Serializable

internal class RoomsFormsToDetailsDirections(
    val form: FormItemUI
) : NavDirections {
    /**
     * The action id that the navigation graph maps to this transition; it must exist in the graph
     * that the NavController uses.
     */
    override val actionId: Int
        get() = R.id.action_roomsFormsFragment_to_roomsFormDetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the class, not the instance, so the branch is fixed by FormItemUI's
            // declared interfaces; a class implementing both is always put as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(FormItemUI::class.java)) {
                result.putParcelable("form", this.form as Parcelable)
            } else {
                // A FormItemUI that is neither Parcelable nor Serializable makes reading arguments
                // throw, which fails the navigate call before anything is shown.
                if (!Serializable::class.java.isAssignableFrom(FormItemUI::class.java)) {
                    throw UnsupportedOperationException(
                        FormItemUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // The receiving screen must read "form" as a Serializable whenever this branch is
                // taken.
                result.putSerializable("form", this.form as Serializable)
            }

            return result
        }

    /**
     * Two directions are equal exactly when their forms are equal under FormItemUI's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RoomsFormsToDetailsDirections) {
            return false
        }
        if (form != other.form) {
            return false
        }
        return true
    }

    /**
     * Matches equals by hashing only the form, so equal directions always share a hash.
     */
    override fun hashCode(): Int {
        return form.hashCode()
    }

    override fun toString(): String {
        // The class name in this string differs from the Kotlin class name, so logs show this
        // action name.
        return "ActionRoomsFormsFragmentToRoomsFormDetailsFragment(form=$form)"
    }
}
