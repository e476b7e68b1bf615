package com.branelor.auth.login.ui.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.main.state.NavigationClickListener
import com.branelor.auth.R
import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.login.databinding.LoginPhoneBinding
import javax.inject.Inject
import app.download.PermissionChecker
import app.scroll.DispatchLambda
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginPhoneFragment : Hilt_LoginPhoneFragment() {

    @Inject
    lateinit var permissionsManager: PermissionChecker

    /**
     * Scoped to the parent fragment so this screen shares the login state, including the selected
     * country, with its siblings.
     */
    val viewModel: LoginViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )
    var binding: LoginPhoneBinding? = null

    /** The screen's binding while its view exists, as the shared click listener reads it. */
    val bind: LoginPhoneBinding? get() = binding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        LoginPhoneBinding.inflate(layoutInflater).apply { binding = this }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding when the view dies, since the fragment can outlive its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loads the country list and preselects the US entry
        viewModel.setupCountryCodeSpinner(requireContext())
        binding?.apply {
            // The button turns on only once the number holds a non-blank character.
            text.addTextChangedListener {
                binding?.button?.isEnabled = !it.isNullOrBlank()
                // A changed number is checked again on the next click.
                binding?.phoneLayout?.error = null
            }
            // Checks the number (NavigationClickListener case 5) before the code is asked for.
            button.setOnClickListener(NavigationClickListener(5, this@LoginPhoneFragment))
            countryCodeButton.setOnClickListener {
                LoginPhoneFragmentDirections.actionLoginFragmentToCountryCodeSelectorFragment(
                    countries = viewModel._availableCountriesList.value.filterNotNull().toTypedArray(),
                    selectedCountry = viewModel.selectedCountryCode.value,
                ).also { findNavController().navigate(it) }
            }
        }
        // The sheet is a destination of the activity's graph: its result comes through the fragment
        // manager that holds the login screen.
        requireParentFragment().parentFragmentManager.setFragmentResultListener(
            CountryCodeSelectorFragment.RESULT_KEY, viewLifecycleOwner,
        ) { key, result ->
            BundleCompat.getParcelable(result, key, CountryCode::class.java)?.let { viewModel.selectedCountryCode.value = it }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.selectedCountryCode.collect { country ->
                binding?.countryCodeButton?.text = "${country.countryCode} ${country.countryCodeNumber}".trim()
            }
        }
    }

    /** A number that passed the check: the code is asked for, and the sign-in screen's code card follows. */
    fun onPhoneNumberValid(number: String?) {
        DispatchLambda(9, this, number).invoke()
    }

    /** A number that failed the check: the field says so and nothing is sent. */
    fun onPhoneNumberInvalid() {
        binding?.phoneLayout?.error = getString(R.string.login_phone_invalid)
    }
}
