/*
 * Rebuilds the country selector's navigation arguments from a Bundle, requiring both a country
 * array and a selected country and throwing instead of using defaults.
 */
package app.login.flow

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.auth.login.ui.adapters.CountryCode
import java.io.Serializable

data class CountryCodeSelectorFragmentArgs(val countries: Array<CountryCode>,val selectedCountry: CountryCode) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountryCodeSelectorFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal CountryCode objects stored as
            // Parcelables.
            bundle.setClassLoader(CountryCodeSelectorFragmentArgs::class.java.classLoader)
            val __countries: Array<CountryCode>
            // A missing key and a present key holding null raise different
            // IllegalArgumentException messages.
            if (bundle.containsKey("countries")) {
                val countriesArray: Array<Parcelable>? = bundle.getParcelableArray("countries")
                if (countriesArray != null) {
                    // The Parcelable array is converted element by element; any element that is
                    // not a CountryCode throws ClassCastException.
                    __countries = (countriesArray as Array<Any?>).map { it as CountryCode }.toTypedArray()
                } else {
                    throw IllegalArgumentException("Argument \"countries\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"countries\" is missing and does not have an android:defaultValue")
            }

            val __selectedCountry: CountryCode
            if (bundle.containsKey("selectedCountry")) {
                // Runtime check that CountryCode can be stored in a Bundle; otherwise
                // UnsupportedOperationException is thrown even when the key exists.
                if (Parcelable::class.java.isAssignableFrom(CountryCode::class.java) || Serializable::class.java.isAssignableFrom(CountryCode::class.java)) {
                    // bundle.get returns the stored value untyped, so it is cast to a nullable
                    // CountryCode before the null check.
                    val selectedValue: CountryCode? = bundle.get("selectedCountry") as CountryCode?
                    if (selectedValue != null) {
                        __selectedCountry = selectedValue
                    } else {
                        throw IllegalArgumentException("Argument \"selectedCountry\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(CountryCode::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedCountry\" is missing and does not have an android:defaultValue")
            }

            return CountryCodeSelectorFragmentArgs(countries = __countries, selectedCountry = __selectedCountry)
        }
    }
}
