/*
 * Feeds every country list from the fragment's view model into the adapter; collectLatest cancels
 * unfinished handling when a newer list arrives.
 */
package app.login.flow

import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import kotlinx.coroutines.flow.collectLatest

class CountryCodeSelectorCollector(
    private val fragment: CountryCodeSelectorFragment,
) {
    suspend fun collect() {
        fragment.viewModel.countriesFlow.collectLatest {
            CountryCodeListCollector(fragment).collect(it)
        }
    }
}
