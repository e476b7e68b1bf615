package com.branelor.auth.login.ui.adapters

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.auth.R

/** Directions from the phone tab: on to the SMS-code screen with the number and its country. */
class LoginPhoneFragmentDirections private constructor() {

    private data class ActionLoginFragmentToLoginSmsCodeFragment(
        val countryCode: String?,
        val phoneNumber: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginFragment_to_loginSmsCodeFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("countryCode", countryCode)
                putString("phoneNumber", phoneNumber)
            }
    }

    companion object {
        fun actionLoginFragmentToLoginSmsCodeFragment(countryCode: String?, phoneNumber: String): NavDirections =
            ActionLoginFragmentToLoginSmsCodeFragment(countryCode, phoneNumber)
    }
}
