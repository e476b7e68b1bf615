/*
 * Exposes the country list and the current selection as state flows that start from the
 * constructor values.
 */
package app.login.flow

import androidx.lifecycle.ViewModel
import com.branelor.auth.login.ui.adapters.CountryCode
import kotlinx.coroutines.flow.MutableStateFlow

class CountryCodeSelectorViewModel(
    initialCountryCode: CountryCode,
    countries: List<CountryCode>,
) : ViewModel() {
    val countries: List<CountryCode>
    val selectedCountryFlow: MutableStateFlow<CountryCode>
    val countriesFlow: MutableStateFlow<List<CountryCode>>

    init {
        this.countries = countries
        this.selectedCountryFlow = MutableStateFlow(initialCountryCode)
        // countriesFlow and countries start as the same list; setting a new flow value leaves the
        // countries property unchanged.
        this.countriesFlow = MutableStateFlow(countries)
    }
}
