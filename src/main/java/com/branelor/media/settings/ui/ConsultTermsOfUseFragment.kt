/*
 * Shows the terms of use in a web view and closes the screen when asked. The binding exists only
 * between onCreateView and onDestroyView. onViewCreated sets up the web view, starts
 * observeConsultTerms in the view lifecycle scope, wires the button to goBack and registers
 * backPressedCallback. It then hands the view model's events to ConsultTermsCollector while the
 * view is started.
 */
package com.branelor.media.settings.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.activity.ScreenBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.settings.binding.WebViewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.ui2.observeWhenStarted
import settings.ConsultTermsCollector
import app.media.settings.observeConsultTerms

@AndroidEntryPoint
class ConsultTermsOfUseFragment : Hilt_ConsultTermsOfUseFragment() {
    /**
     * Nullable and set to null in onDestroyView, so calls made through it afterwards do nothing
     * instead of touching a destroyed view.
     */
    var binding: WebViewBinding? = null

    val viewModel: ConsultTermsOfUseViewModel by viewModels()

    val backPressedCallback = ScreenBackPressedCallback(this, 10)

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: android.os.Bundle?,
    ): View {
        return WebViewBinding.inflate(layoutInflater, group, false).let {
            binding = it
            it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the view hierarchy is released here.
        binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(
        view: View,
        savedInstanceState: android.os.Bundle?,
    ) {
        // Set together with useWideViewPort and loadWithOverviewMode below, this decides how far
        // zoomed out the page first appears.
        binding?.webView?.setInitialScale(1)

        binding?.webView?.let { webView ->
            webView.settings?.apply {
                javaScriptEnabled = true
                builtInZoomControls = true
                // Pinch zoom stays available, but the on-screen zoom buttons are hidden.
                displayZoomControls = false
                useWideViewPort = true

                loadWithOverviewMode = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                // Lets a secure page load some insecure content, as the compatibility mode
                // permits.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
        // Tied to the view lifecycle, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { observeConsultTerms() }

        binding?.button?.setOnClickListener { viewModel.goBack() }

        // Registered with viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        viewModel.events.observeWhenStarted(viewLifecycleOwner, observer = ConsultTermsCollector(this, null))
    }
}
