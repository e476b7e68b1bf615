package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.countries.CountryCodeRepository
import app.ui2.showSnackbar
import com.branelor.auth.R

/**
 * The phone tab's SMS-code step: asks the server to text a code to the number in its arguments
 * (`phoneNumber`, and `countryCode`, the number's region), then signs in with the code typed.
 */
class LoginSmsCodeFragment : Fragment() {

    val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.login_sms_code_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val phoneNumber = requireArguments().getString("phoneNumber").orEmpty()
        val region = requireArguments().getString("countryCode")
        CountryCodeRepository.countries(requireContext()).firstOrNull { it.countryCode == region }
            ?.let { viewModel.selectedCountryCode.value = it }
        view.requireViewById<TextView>(R.id.smsCodeSentTo).text =
            getString(R.string.login_code_sent_last_four_digits, phoneNumber.takeLast(4))
        val code = view.requireViewById<TextView>(R.id.smsCode)
        view.requireViewById<View>(R.id.smsSubmitButton).setOnClickListener {
            viewModel.submitPhoneNumber(phoneNumber, code.text.toString())
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) view.showSnackbar(message, true)
        }
        // Without a code the request only has the code sent.
        if (savedInstanceState == null) viewModel.submitPhoneNumber(phoneNumber, null)
    }
}
