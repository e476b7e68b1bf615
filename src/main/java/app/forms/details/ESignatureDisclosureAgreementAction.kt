/*
 * Describes one navigation step from the forms details screen to the single-question screen,
 * carrying a form, a question id and a question position as text. The navigation controller reads
 * actionId for the destination and arguments for the bundle. Equality, hashing and printing all
 * use the same three values.
 */
package app.forms.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.forms.ui.models.FormItemUI
import java.io.Serializable

class ESignatureDisclosureAgreementAction(
    val form: FormItemUI,
    val questionId: String,
    val questionPosition: String,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_roomsFormsDetailsFragment_to_singleQuestionFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The form's class is checked at run time, Parcelable first and then Serializable; if
            // it is neither, reading arguments throws rather than producing a bundle.
            if (Parcelable::class.java.isAssignableFrom(FormItemUI::class.java)) {
                result.putParcelable("form", this.form as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FormItemUI::class.java)) {
                result.putSerializable("form", this.form as Serializable)
            } else {
                throw UnsupportedOperationException(FormItemUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // The two strings are stored as given, so a position of "3" arrives as the text "3",
            // not a number.
            result.putString("questionId", this.questionId)
            result.putString("questionPosition", this.questionPosition)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ESignatureDisclosureAgreementAction) return false

        if (form != other.form) return false
        if (questionId != other.questionId) return false
        if (questionPosition != other.questionPosition) return false
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination over all three fields, so two actions that are equal
        // always hash the same.
        var result = form.hashCode()
        result = 31 * result + questionId.hashCode()
        result = 31 * result + questionPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder("ActionESignatureDisclosureAgreementFragment(")
            .append("form=").append(form)
            .append(", ").append("questionId=").append(questionId)
            .append(", ").append("questionPosition=").append(questionPosition)
            .append(")")
            .toString()
    }
}
