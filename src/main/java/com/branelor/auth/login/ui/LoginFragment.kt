/*
 * Runs the sign-in screen. onCreateView inflates the binding, onViewCreated wires the buttons,
 * tabs, WebView and view-model observers, and onDestroyView drops the binding again. The binding
 * field is the state all methods share; showTab and configureWebView return early when it is null.
 * When the device can start Safe Browsing, startSafeBrowsing is given a callback holding this
 * fragment; otherwise configureWebView runs at once with false. showTab swaps child fragments in
 * one container, and animateCardSlide swaps the login and code cards.
 */
package com.branelor.auth.login.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ScreenBackPressedCallback
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import app.login.databinding.LoginBinding
import app.login.flow.LastFourDigitsUpdater
import app.login.flow.LoginButtonClickListener
import app.login.flow.LoginCallbackLambda
import app.login.flow.LoginSocialClickListener
import app.login.flow.LoginViewBinder
import app.login.flow.LoginWebViewClient
import app.login.flow.SafeBrowsingInitCallback
import app.login.flow.otpFlowCoroutine
import app.login.flow.showStaffDialogCoroutine
import com.branelor.auth.R
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment
import com.google.android.material.tabs.TabLayout
import events.MessageSentEvent
import kotlinx.coroutines.launch

/**
 * The sign-in screen: a card whose tabs ask for an email address or phone number (a one-time code
 * is sent to it), a phone number (the SMS-code screen follows) or an email and password; the code
 * card, web sign-in with Google, Microsoft or Facebook in a WebView, and the progress
 * and error feedback of each.
 */
class LoginFragment : Hilt_LoginFragment() {

    val viewModel: LoginViewModel by viewModels()

    var binding: LoginBinding? = null

    /** Back goes through the web sign-in page's history; enabled only while that page shows. */
    val onBackPressedCallback: ScreenBackPressedCallback = ScreenBackPressedCallback(4, this)

    /**
     * lazy creates one LoginWebViewClient on first use and reuses it if configureWebView runs
     * again.
     */
    val webViewClientDelegate: Lazy<LoginWebViewClient> = lazy { LoginWebViewClient(viewModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LoginBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // Registering against viewLifecycleOwner removes the callback when the view is destroyed,
        // so a recreated view does not stack a second one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        if (WebViewFeature.isFeatureSupported(WebViewFeature.START_SAFE_BROWSING)) {
            WebViewCompat.startSafeBrowsing(requireContext(), SafeBrowsingInitCallback(this))
        } else {
            configureWebView(false)
        }

        // All five buttons share LoginButtonClickListener and are told apart only by the int
        // argument, so each code must stay with its button.
        binding.continueButton.setOnClickListener(LoginButtonClickListener(this, binding, 4))
        binding.submitButton.setOnClickListener(LoginButtonClickListener(this, binding, 0))
        binding.resendCodeButton.setOnClickListener(LoginButtonClickListener(this, binding, 1))
        binding.googleButton.setOnClickListener(LoginButtonClickListener(this, binding, 2))
        binding.microsoftButton.setOnClickListener(LoginButtonClickListener(this, binding, 3))
        binding.otherAccountButton.setOnClickListener(LoginSocialClickListener(this, 1))
        binding.facebookButton.setOnClickListener(LoginSocialClickListener(this, 2))
        binding.emailInput.setText(viewModel.getRememberedEmail())
        binding.loginTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showTab(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // The listener fires only on later changes, so the tab selected now is shown directly.
        // With no tab selected the position is -1, and the code card shows.
        showTab(binding.loginTabs.selectedTabPosition)
        val codeLengthBinder = LoginViewBinder(binding, 4)
        binding.otpInput.doAfterTextChanged { codeLengthBinder(it?.toString().orEmpty()) }

        val owner = viewLifecycleOwner
        val socialUrlCallback = LoginCallbackLambda(0, this, binding)
        viewModel.oauthUrl.observe(owner) { url -> if (!url.isNullOrEmpty()) socialUrlCallback(url) }
        val webViewShownCallback = LoginCallbackLambda(binding, this)
        val webViewBinder = LoginViewBinder(binding, 0)
        // Every value, null included, reaches webViewBinder. A false value then goes to
        // webViewShownCallback, and true enables back navigation through the web page.
        viewModel.showOauthWebView.observe(owner) { shown ->
            webViewBinder(shown)
            if (shown == false) webViewShownCallback(false)
            else if (shown == true) onBackPressedCallback.isEnabled = true
        }
        val progressBinder = LoginViewBinder(binding, 1)
        viewModel.showingError.observe(owner) { loading -> progressBinder(loading) }
        val submittingCallback = LoginCallbackLambda(2, this, binding)
        viewModel.submitting.observe(owner) { submitting -> submittingCallback(submitting) }

        val errorBinder = LoginViewBinder(binding, 2)
        val lastFourDigitsUpdater = LastFourDigitsUpdater(this)
        // Coroutines on the view lifecycle scope stop when the view is destroyed.
        owner.lifecycleScope.launch { otpFlowCoroutine(this@LoginFragment, binding) }
        owner.lifecycleScope.launch { viewModel.phoneNumber.collect { lastFourDigitsUpdater.update(it) } }
        owner.lifecycleScope.launch {
            // String events go to the error binder, MessageSentEvent opens the staff dialog, and
            // events of any other type are ignored.
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is String -> errorBinder(event)
                    is MessageSentEvent<*> -> showStaffDialogCoroutine(this@LoginFragment)
                }
            }
        }
    }

    /**
     * Shows the tab at [position]: 0 the code card's email field, 1 the phone tab, 2 the email and
     * password tab; the phone and password tabs are child fragments sharing this screen's view model.
     */
    fun showTab(position: Int) {
        val binding = binding ?: return
        // Only positions 1 and 2 have a fragment; 0, -1 or any other position shows the code card.
        val tab: Fragment? = when (position) {
            1 -> LoginPhoneFragment()
            2 -> LoginUserPasswordFragment()
            else -> null
        }
        binding.loginCodeTab.visibility = if (tab == null) View.VISIBLE else View.GONE
        binding.loginTabContainer.visibility = if (tab == null) View.GONE else View.VISIBLE
        val current = childFragmentManager.findFragmentById(R.id.loginTabContainer)
        val transaction = childFragmentManager.beginTransaction()
        // A new fragment is made on each call, so reselecting a tab still replaces its fragment.
        // With no tab, any current child is removed, leaving the container empty.
        if (tab != null) transaction.replace(R.id.loginTabContainer, tab) else if (current != null) transaction.remove(current)
        transaction.commit()
    }

    /** Sets up the web sign-in WebView; [isBrowserUp] tells whether Safe Browsing started. */
    @SuppressLint("SetJavaScriptEnabled")
    fun configureWebView(isBrowserUp: Boolean) {
        val webView = binding?.webView ?: return
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        if (WebViewFeature.isFeatureSupported(WebViewFeature.SAFE_BROWSING_ENABLE)) {
            androidx.webkit.WebSettingsCompat.setSafeBrowsingEnabled(webView.settings, isBrowserUp)
        }
        webView.webViewClient = webViewClientDelegate.value
        viewModel.clearWebData(webView)
    }

    /** Slides [card] up into view when [show] is set, and down out of view otherwise. */
    fun animateCardSlide(card: View, show: Boolean) {
        if (show) {
            if (card.visibility == View.VISIBLE) return
            // The card starts at least half a screen below its place. On a 2000 px screen, a 400
            // px card starts 1000 px down and a 1200 px card starts 1200 px down.
            card.translationY = card.height.toFloat().coerceAtLeast(resources.displayMetrics.heightPixels / 2f)
            card.visibility = View.VISIBLE
            card.animate().translationY(0f).setDuration(CARD_SLIDE_MILLIS).start()
            // Showing the code card hides the login card; for any other card, the login card keeps
            // its visibility.
            binding?.cvLogin?.visibility = if (card === binding?.cvAuthCode) View.GONE else binding?.cvLogin?.visibility ?: View.VISIBLE
        } else {
            if (card.visibility != View.VISIBLE) return
            card.animate().translationY(resources.displayMetrics.heightPixels / 2f).setDuration(CARD_SLIDE_MILLIS)
                .withEndAction {
                    card.visibility = View.GONE
                    // Hiding the code card brings the login card back, undoing the swap made when
                    // it was shown.
                    if (card === binding?.cvAuthCode) binding?.cvLogin?.visibility = View.VISIBLE
                }
                .start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super, so that calls made later see null.
        binding = null
    }

    companion object {
        private const val CARD_SLIDE_MILLIS = 250L
    }
}
