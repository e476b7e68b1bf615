/*
 * Remembers the latest country list it receives and hands that same list to the fragment's adapter
 * for display.
 */
package app.login.flow

import com.branelor.auth.login.ui.CountryCodeSelectorFragment
import com.branelor.auth.login.ui.adapters.CountryCode

class CountryCodeListCollector(
    private val fragment: CountryCodeSelectorFragment,
) {
    var collectedValue: List<CountryCode>? = null

    fun collect(value: List<CountryCode>) {
        this.collectedValue = value
        fragment.adapter.submitList(value)
    }
}
