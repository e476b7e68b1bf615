/*
 * Each factory wraps its arguments in a private NavDirections, and reading that object's arguments
 * builds a fresh Bundle under fixed keys. The SMS-code screen reads back "phoneNumber" and
 * "countryCode", so those keys must match what it reads.
 */
package com.branelor.auth.login.ui.adapters

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.auth.R

/**
 * Directions from the phone tab: on to the SMS-code screen with the number and its country, and to
 * the country-code sheet with the countries to choose from and the one chosen now.
 */
class LoginPhoneFragmentDirections private constructor() {

    private data class ActionLoginFragmentToLoginSmsCodeFragment(
        val countryCode: String?,
        val phoneNumber: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginFragment_to_loginSmsCodeFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // putString stores a null countryCode as null, so the SMS-code screen then reads a
                // null region.
                putString("countryCode", countryCode)
                putString("phoneNumber", phoneNumber)
            }
    }

    private data class ActionLoginFragmentToCountryCodeSelectorFragment(
        val countries: Array<CountryCode>,
        val selectedCountry: CountryCode,
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginFragment_to_countryCodeSelectorFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                // The country list goes as a Parcelable array and the current country as a single
                // Parcelable, so CountryCode has to be Parcelable.
                putParcelableArray("countries", countries)
                putParcelable("selectedCountry", selectedCountry)
            }
    }

    companion object {
        /**
         * Callers get only the NavDirections interface; the concrete classes stay private.
         */
        fun actionLoginFragmentToLoginSmsCodeFragment(countryCode: String?, phoneNumber: String): NavDirections =
            ActionLoginFragmentToLoginSmsCodeFragment(countryCode, phoneNumber)

        fun actionLoginFragmentToCountryCodeSelectorFragment(countries: Array<CountryCode>, selectedCountry: CountryCode): NavDirections =
            ActionLoginFragmentToCountryCodeSelectorFragment(countries, selectedCountry)
    }
}
