/*
 * Shows the email-and-password sign-in form and passes its input to the LoginViewModel shared with
 * the parent fragment. On view creation it records the notification permission, prefills the
 * remembered email and wires the login and sign-up buttons.
 */
package com.branelor.auth.login.ui.adapters

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.branelor.auth.login.ui.LoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.download.PermissionChecker
import viewbinding.LoginUserPasswordBinding

@AndroidEntryPoint
class LoginUserPasswordFragment : Hilt_LoginUserPasswordFragment() {

    @Inject
    lateinit var permissionsManager: PermissionChecker

    private var binding: LoginUserPasswordBinding? = null
    /**
     * Owned by the parent fragment, so every child scoped the same way reads one view model.
     */
    private val viewModel: LoginViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = LoginUserPasswordBinding.inflate(inflater, container, false).apply {
        binding = this
    }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so the fragment holds no views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.hasNotificationPermission = permissionsManager.hasPermission(
            requireContext(),
            Manifest.permission.POST_NOTIFICATIONS,
        )

        binding?.apply {
            email.setText(viewModel.getRememberedEmail())
            loginButton.setOnClickListener {
                // Reads both fields at click time, so the view model gets the current text.
                viewModel.onLoginClicked(email.text.toString(), password.text.toString())
            }
            signUpButton.setOnClickListener { viewModel.onSignUpClicked() }
        }
    }
}
