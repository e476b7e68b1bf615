/*
 * Reads the navigation argument formUniqueId from a Bundle into a NavArgs data class and fails at
 * once when it cannot.
 */
package app.forms.details2

import android.os.Bundle
import androidx.navigation.NavArgs

data class ESignatureEmailValidationArgs(
    val formUniqueId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ESignatureEmailValidationArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = ESignatureEmailValidationArgs::class.java.classLoader
            return ESignatureEmailValidationArgs(
                bundle.let {
                    // A missing key and a key holding null both throw IllegalArgumentException;
                    // only a non-null string builds the args.
                    if (it.containsKey("formUniqueId")) {
                        it.getString("formUniqueId") ?: throw IllegalArgumentException("Argument \"formUniqueId\" is marked as non-null but was passed a null value.")
                    } else {
                        throw IllegalArgumentException("Required argument \"formUniqueId\" is missing and does not have an android:defaultValue")
                    }
                }
            )
        }
    }
}
