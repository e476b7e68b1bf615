/*
 * Connects the terms view model's four flows to the fragment: text to the WebView loader, and
 * checked, loading and accepted states to their collectors.
 */
package app.login.flow

import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TermsOfUseStateCollector(
    private val fragment: TermsOfUseFragment,
) {
    fun collect(scope: CoroutineScope) {
        // The state flows never complete, so each one is collected in its own coroutine
        scope.launch {
            // collectLatest cancels handling of an older value when a newer one arrives; each
            // value gets a fresh collector object.
            fragment.termsViewModel.text.collectLatest {
                TermsOfUseHtmlLoader(fragment).load(it)
            }
        }
        scope.launch {
            fragment.termsViewModel.checked.collectLatest {
                AcceptEnabledCollector(fragment).collect(it)
            }
        }
        scope.launch {
            fragment.termsViewModel.isLoading.collectLatest {
                LoadingStateCollector(fragment).collect(it)
            }
        }
        scope.launch {
            fragment.termsViewModel.accepted.collectLatest {
                TermsAcceptedCollector(fragment).collect(it)
            }
        }
    }
}
