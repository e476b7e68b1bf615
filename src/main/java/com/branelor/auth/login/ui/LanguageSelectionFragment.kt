package com.branelor.auth.login.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.S0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.download.LanguageRepository

/**
 * Hilt injection is required for the repository field and the view model.
 */
@AndroidEntryPoint
class LanguageSelectionFragment : Fragment() {

    @Inject
    lateinit var languageRepository: LanguageRepository

    private val viewModel: LanguageSelectionViewModel by viewModels()

    override fun L(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // The UI is pure Compose; no XML layout is inflated.
        return ComposeView(requireContext()).apply {
            // The composition disposal strategy is set before content so the composition is
            // released by that rule, not the default.
            setViewCompositionStrategy(S0_2.b)
            setContent {
                // Each new view state recomposes the screen.
                val state by viewModel.viewState.collectAsState()
                LanguageSelectionScreen(state, viewModel::handleAction)
            }
        }
    }
}
