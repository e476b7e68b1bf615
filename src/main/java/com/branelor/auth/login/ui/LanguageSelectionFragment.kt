/*
 * Shows a Compose language list inside a fragment. The composition draws the view model's state
 * and passes each user action to handleAction, while a coroutine sends the view model's events to
 * a LanguageUpdateCollector. State goes into the UI and events go into collection, so the two
 * reach the screen by separate paths from one view model.
 */
package com.branelor.auth.login.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import android.os.Bundle
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.download.PermissionChecker
import app.login.flow.LanguageSelectionScreen
import app.login.flow.LanguageEvent
import app.login.flow.LanguageUpdateCollector
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LanguageSelectionFragment : Hilt_LanguageSelectionFragment() {

    @Inject
    lateinit var languageRepository: PermissionChecker

    private val viewModel: LanguageSelectionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the ComposeView is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // collectAsState recomposes the screen on each new value of stateFlow.
                val state by viewModel.stateFlow.collectAsState()
                LanguageSelectionScreen(state, viewModel::handleAction)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The chosen language, once saved, becomes the app's language.
        val collector = LanguageUpdateCollector()
        // The collection runs in the view lifecycle scope, so it stops in onDestroyView and starts
        // again on each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only LanguageEvent instances reach the collector; any other event is dropped.
            viewModel.eventReceiver.collect { if (it is LanguageEvent) collector.collect(it) }
        }
    }
}
