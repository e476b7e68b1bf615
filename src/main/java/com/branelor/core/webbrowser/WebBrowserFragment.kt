package com.branelor.core.webbrowser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.webbrowser.WebBrowserRoute

/**
 * The in-app browser: opens the "url" argument under the "title" argument; closing it goes back
 * to the screen that opened it.
 */
class WebBrowserFragment : Hilt_WebBrowserFragment() {

    val viewModel: WebBrowserViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    WebBrowserRoute(viewModel, onDismiss = { findNavController().popBackStack() })
                }
            }
        }
}
