/*
 * Carries the single required form argument of the forms details screen and rebuilds it from a
 * navigation bundle. fromBundle checks, in order, that the key exists, that FormItemUI can be
 * stored in a bundle and that the stored value is non-null, throwing at the first failure.
 * Equality and hashing depend on the form alone.
 */
package app.forms.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.forms.ui.models.FormItemUI
import java.io.Serializable

class RoomsFormsDetailsFragmentArgs(
    val form: FormItemUI,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) : RoomsFormsDetailsFragmentArgs {
            // Setting the class loader first lets the bundle unpack the app's own form class.
            bundle.classLoader = RoomsFormsDetailsFragmentArgs::class.java.classLoader
            val hasKey = bundle.containsKey("form")
            if (!hasKey) {
                throw IllegalArgumentException(
                    "Required argument \"form\" is missing and does not have an android:defaultValue"
                )
            }
            if (Parcelable::class.java.isAssignableFrom(FormItemUI::class.java) ||
                Serializable::class.java.isAssignableFrom(FormItemUI::class.java)
            ) {
                // A null value passes this cast and is rejected just below; a value of another
                // type throws ClassCastException here.
                val value = bundle["form"] as FormItemUI?
                if (value == null) {
                    throw IllegalArgumentException(
                        "Argument \"form\" is marked as non-null but was passed a null value."
                    )
                }
                return RoomsFormsDetailsFragmentArgs(value)
            }
            // Reached only when FormItemUI is neither Parcelable nor Serializable.
            throw UnsupportedOperationException("${FormItemUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomsFormsDetailsFragmentArgs) return false

        if (form != other.form) return false
        return true
    }

    override fun hashCode(): Int {
        var result = form.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder("RoomsFormsDetailsFragmentArgs(")
            .append("form=").append(form)
            .append(")")
            .toString()
    }
}
