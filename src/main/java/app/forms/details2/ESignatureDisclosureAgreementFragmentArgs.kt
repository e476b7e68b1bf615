/*
 * Carries the navigation arguments for the disclosure agreement screen: a FormV2UI form plus the
 * question id and position as strings. fromBundle rebuilds an instance from a Bundle and throws as
 * soon as any of the three is missing or null. equals, hashCode and toString all cover the same
 * three values, so two instances built from equal values compare equal and hash alike.
 */
package app.forms.details2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.sytalix.details.models.FormV2UI
import java.io.Serializable

class ESignatureDisclosureAgreementFragmentArgs(
    val form: FormV2UI,
    val questionId: String,
    val questionPosition: String
) : NavArgs {

    /**
     * Fields are compared cheapest first, the two strings and then the form, and any mismatch ends
     * the check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ESignatureDisclosureAgreementFragmentArgs) return false
        if (questionId != other.questionId) return false
        if (questionPosition != other.questionPosition) return false
        if (form != other.form) return false
        return true
    }

    /**
     * The same three fields that equals compares are folded with the multiplier 31, so equal
     * arguments always give equal hashes. For example, the result is (31 * h(questionId) +
     * h(questionPosition)) * 31 + h(form), with Int overflow wrapping silently.
     */
    override fun hashCode(): Int {
        var result = questionId.hashCode()
        result = 31 * result + questionPosition.hashCode()
        result = 31 * result + form.hashCode()
        return result
    }

    override fun toString(): String {
        return "ESignatureDisclosureAgreementFragmentArgs(questionId=$questionId" +
            ", questionPosition=$questionPosition" +
            ", form=$form" +
            ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ESignatureDisclosureAgreementFragmentArgs {
            // Setting the class loader before any read lets the bundle find this app's classes
            // when it unparcels the stored form.
            bundle.classLoader = ESignatureDisclosureAgreementFragmentArgs::class.java.classLoader
            // Each argument fails in one of two ways: an absent key and a key holding null throw
            // IllegalArgumentException with different messages.
            val __questionId : String?
            if (bundle.containsKey("questionId")) {
                __questionId = bundle.getString("questionId")
                if (__questionId == null) {
                    throw IllegalArgumentException(
                        "Argument \"questionId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"questionId\" is missing and does not have an android:defaultValue")
            }
            val __questionPosition : String?
            if (bundle.containsKey("questionPosition")) {
                __questionPosition = bundle.getString("questionPosition")
                if (__questionPosition == null) {
                    throw IllegalArgumentException(
                        "Argument \"questionPosition\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"questionPosition\"" +
                    " is missing and does not have an android:defaultValue")
            }
            val __form : FormV2UI?
            if (bundle.containsKey("form")) {
                // This tests the FormV2UI class itself, not the stored value. If the class
                // implements neither interface, reading throws UnsupportedOperationException even
                // when the key is present. If the stored value is of another type, the cast throws
                // ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(FormV2UI::class.java) ||
                    Serializable::class.java.isAssignableFrom(FormV2UI::class.java)) {
                    __form = bundle.get("form") as FormV2UI?
                } else {
                    throw UnsupportedOperationException(
                        FormV2UI::class.java.
                        name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__form == null) {
                    throw IllegalArgumentException(
                        "Argument \"form\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"form\" is missing and does not have an android:defaultValue")
            }
            // The constructor takes the form first, unlike the order the values are read in.
            return ESignatureDisclosureAgreementFragmentArgs(__form, __questionId, __questionPosition)
        }
    }
}
