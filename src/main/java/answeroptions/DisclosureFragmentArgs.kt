/*
 * Holds the three navigation arguments for the disclosure screen (a form, a question id and a
 * question position) and rebuilds them from a Bundle. fromBundle reads the keys in the order form,
 * questionId, questionPosition and throws before building anything if a key is missing or holds
 * null, so every instance built through it has non-null values. equals, hashCode and toString all
 * cover the same three fields, so argument sets read from equal bundles compare and hash alike.
 */
package answeroptions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.forms.ui.models.FormItemUI
import java.io.Serializable

class DisclosureFragmentArgs(
    val form: FormItemUI,
    val questionId: String,
    val questionPosition: String
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DisclosureFragmentArgs) return false
        if (form != other.form) return false
        if (questionId != other.questionId) return false
        if (questionPosition != other.questionPosition) return false
        return true
    }

    /**
     * Combines the field hashes as 31*(31*form + questionId) + questionPosition, which is 961*form
     * + 31*questionId + questionPosition with Int wraparound. It uses the same fields as equals,
     * so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = form.hashCode()
        result = 31 * result + questionId.hashCode()
        result = 31 * result + questionPosition.hashCode()
        return result
    }

    override fun toString(): String {
        return "ESignatureDisclosureAgreementFragmentArgs(" +
                "form=$form, " +
                "questionId=$questionId, " +
                "questionPosition=$questionPosition)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DisclosureFragmentArgs {
            // The class loader is set before any get call so the bundle can unmarshal the
            // FormItemUI value using this class's loader.
            bundle.classLoader = DisclosureFragmentArgs::class.java.classLoader
            val _form : FormItemUI?
            if (!bundle.containsKey("form")) {
                throw IllegalArgumentException("Required argument \"form\" is missing and does" +
                    " not have an android:defaultValue")
            } else {
                // This check depends only on the FormItemUI type, so for a given build it either
                // always reads the value or always throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(FormItemUI::class.java) ||
                        Serializable::class.java.isAssignableFrom(FormItemUI::class.java)) {
                    _form = bundle.get("form") as FormItemUI?
                    if (_form == null) {
                        throw IllegalArgumentException("Argument \"form\" is marked as non-null "
                            + "but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(FormItemUI::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

            val _questionId : String?
            if (!bundle.containsKey("questionId")) {
                throw IllegalArgumentException("Required argument \"questionId\" is missing and " +
                    "does not have an android:defaultValue")
            } else {
                // A key that is present but holds null is rejected apart from a missing key, with
                // its own message.
                _questionId = bundle.getString("questionId")
                if (_questionId == null) {
                    throw IllegalArgumentException("Argument \"questionId\" is marked as non-null "
                            + "but was passed a null value.")
                }
            }

            val _questionPosition : String?
            if (!bundle.containsKey("questionPosition")) {
                throw IllegalArgumentException("Required argument \"questionPosition\" is missing" +
                        " and does not have an android:defaultValue")
            } else {
                _questionPosition = bundle.getString("questionPosition")
                if (_questionPosition == null) {
                    throw IllegalArgumentException("Argument \"questionPosition\" is marked as" +
                            " non-null but was passed a null value.")
                }
            }
            return DisclosureFragmentArgs(_form, _questionId, _questionPosition)
        }
    }
}
