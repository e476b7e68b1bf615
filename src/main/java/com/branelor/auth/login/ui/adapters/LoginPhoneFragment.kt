package com.branelor.auth.login.ui.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.branelor.auth.login.ui.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.login.databinding.LoginPhoneBinding
import javax.inject.Inject
import app.download.PermissionChecker

@AndroidEntryPoint
class LoginPhoneFragment : Hilt_LoginPhoneFragment() {

    @Inject
    lateinit var permissionsManager: PermissionChecker

    /**
     * Scoped to the parent fragment so this screen shares the login state, including the selected
     * country, with its siblings.
     */
    private val viewModel: LoginViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )
    private var binding: LoginPhoneBinding? = null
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
            }
            button.setOnClickListener {
                // The country code is null when no country has been selected yet.
                LoginPhoneFragmentDirections.actionLoginFragmentToLoginSmsCodeFragment(
                    countryCode = viewModel.selectedCountryCode.value?.countryCode,
                    phoneNumber = text.text.toString(),
                ).also { findNavController().navigate(it) }
            }
        }
    }
}
