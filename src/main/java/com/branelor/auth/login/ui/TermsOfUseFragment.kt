/*
 * Shows the terms of use in a WebView with two buttons and a title, checks that all four views
 * exist, and keeps them in a binding while the view exists. onViewCreated sets up the WebView and
 * starts TermsOfUseStateCollector. It wires both buttons and the WebView's scrolling to listeners
 * that receive this fragment, adds a back-press callback, and navigates when the view model emits
 * a NavigateEvent. All of this is tied to the view lifecycle, and onDestroyView releases the
 * binding.
 */
package com.branelor.auth.login.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.ScreenBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import android.os.Bundle
import app.download.PermissionChecker
import app.login.flow.TermsOfUseClickListener
import app.login.flow.TermsOfUseStateCollector
import app.login.flow.TermsOfUseScrollListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import events.MessageSentEvent
import kotlinx.coroutines.launch
import shared.LayoutBinding
import u5.NavigateEvent

class TermsOfUseFragment : Hilt_TermsOfUseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated reads it through safe
     * calls, so a missing binding skips that setup instead of throwing.
     */
    var _binding: LayoutBinding? = null

    lateinit var webHelper: PermissionChecker

    /**
     * Created lazily on first access and scoped to this fragment, so it outlives a recreated view.
     */
    val termsViewModel: TermsOfUseViewModel by viewModels()

    // Callbacks
    private val backPressedCallback: ScreenBackPressedCallback = ScreenBackPressedCallback(this, 5)

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(2131558709, group, false)
        // Tracks the ID being looked up, so the exception below names the first view that was not
        // found.
        var missingId = 2131362039
        val firstButton = ViewBindings.findChildViewById<View>(view, 2131362039) as MaterialButton?
        if (firstButton != null) {
            missingId = 2131362047
            val secondButton = ViewBindings.findChildViewById<View>(view, 2131362047) as MaterialButton?
            if (secondButton != null) {
                missingId = 2131363068
                val titleView = ViewBindings.findChildViewById<View>(view, 2131363068) as MaterialTextView?
                if (titleView != null) {
                    missingId = 2131363416
                    val webView = ViewBindings.findChildViewById<View>(view, 2131363416) as WebView?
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (_binding?.fourthChild as WebView?)?.setInitialScale(1)
        (_binding?.fourthChild as WebView?)?.settings?.apply {
            // Pinch zoom works while the on-screen zoom buttons stay hidden, and the wide viewport
            // together with overview mode fits the page width to the screen.
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Replaces the WebView's default user agent with this fixed string for every page
            // request.
            userAgentString =
                "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36" +
                        " (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
        }

        // Collects on the view's lifecycle scope, so collection ends when the view is destroyed.
        TermsOfUseStateCollector(this@TermsOfUseFragment).collect(viewLifecycleOwner.lifecycleScope)

        (_binding?.firstChild as MaterialButton?)?.setOnClickListener(TermsOfUseClickListener(this@TermsOfUseFragment, 0))

        (_binding?.fourthChild as WebView?)?.setOnScrollChangeListener(TermsOfUseScrollListener(this@TermsOfUseFragment))

        (_binding?.secondChild as MaterialButton?)?.setOnClickListener(TermsOfUseClickListener(this@TermsOfUseFragment, 1))

        // Because the callback is tied to viewLifecycleOwner, it is removed when the view is
        // destroyed, and a recreated view does not stack a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses below STARTED and resumes on start, so navigate is never called
            // while the fragment is stopped. Events other than a MessageSentEvent whose content is
            // a NavigateEvent are ignored.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                termsViewModel.events.collect { event ->
                    val content = (event as? MessageSentEvent<*>)?.getContentIfNotHandled()
                    if (content is NavigateEvent) findNavController().navigate(content.direction)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
