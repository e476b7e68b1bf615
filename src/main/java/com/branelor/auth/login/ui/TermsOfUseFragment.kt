package com.branelor.auth.login.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.B_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.login.flow.TermsOfUseClickListener
import app.login.flow.TermsOfUseCollector
import login.TermsOfUseEventCollector
import app.login.flow.TermsOfUseScrollListener
import results.ResultUtils
import services.TermsDependency
import shared.LayoutBinding
import util.DrawableUtils
import viewbinding.ViewLookup
import androidx.lifecycle.lifecycleScope

/**
 * Shows the terms of use in a WebView with two buttons and a title, and handles back presses with
 * its own callback.
 */
class TermsOfUseFragment : Hilt_TermsOfUseFragment() {

    var _binding: LayoutBinding? = null

    lateinit var dependency: TermsDependency

    val termsViewModel: TermsOfUseViewModel by viewModels()

    // Callbacks
    private val backPressedCallback: B_2 = B_2(this, 5)

    override fun L(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = layoutInflater.inflate(2131558709, group, false)
        // Holds the ID of the view being looked up, so the exception names the first missing view.
        var missingId = 2131362039
        val firstButton = ViewLookup.findChildViewById(2131362039, view) as MaterialButton?
        if (firstButton != null) {
            missingId = 2131362047
            val secondButton = ViewLookup.findChildViewById(2131362047, view) as MaterialButton?
            if (secondButton != null) {
                missingId = 2131363068
                val titleView = ViewLookup.findChildViewById(2131363068, view) as MaterialTextView?
                if (titleView != null) {
                    missingId = 2131363416
                    val webView = ViewLookup.findChildViewById(2131363416, view) as WebView?
                    if (webView != null) {
                        val binding = LayoutBinding(
                            view as ConstraintLayout,
                            firstButton,
                            secondButton,
                            titleView,
                            webView,
                            4
                        )
                        _binding = binding
                        return binding.rootView()
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Every binding access is null-safe, so a cleared binding skips the setup instead of throwing.
     */
    override fun W(view: View) {
        (_binding?.fourthChild as WebView?)?.setInitialScale(1)
        (_binding?.fourthChild as WebView?)?.settings?.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            // Compatibility mode lets an HTTPS page load some HTTP content instead of blocking all
            // of it.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Sends a fixed mobile browser user agent instead of the WebView default.
            userAgentString =
                "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36" +
                        " (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
        }

        ResultUtils.launch(lifecycleScope, null, null, TermsOfUseCollector(this@TermsOfUseFragment, null), 3)

        (_binding?.firstChild as MaterialButton?)?.setOnClickListener(TermsOfUseClickListener(this@TermsOfUseFragment, 0))

        (_binding?.fourthChild as WebView?)?.setOnScrollChangeListener(TermsOfUseScrollListener(this@TermsOfUseFragment))

        (_binding?.secondChild as MaterialButton?)?.setOnClickListener(TermsOfUseClickListener(this@TermsOfUseFragment, 1))

        // Bound to viewLifecycleOwner so the callback is removed with the view rather than piling
        // up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        // Collects only while the view lifecycle is active, so events never reach a destroyed
        // view.
        DrawableUtils.collectWithLifecycle(
            termsViewModel.events,
            viewLifecycleOwner,
            TermsOfUseEventCollector(this@TermsOfUseFragment, null)
        )
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
