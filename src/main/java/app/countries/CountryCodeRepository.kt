/*
 * Builds the phone-country list from libphonenumber's supported regions on first use and keeps it
 * in a volatile field. Later calls return the same cached list.
 */
package app.countries

import android.content.Context
import com.branelor.auth.R
import com.branelor.auth.login.ui.adapters.CountryCode
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

/** The countries a phone number can be entered for, with their calling codes, sorted by name. */
object CountryCodeRepository {

    @Volatile
    private var cached: List<CountryCode>? = null

    fun countries(context: Context): List<CountryCode> =
        cached ?: load(context).also { cached = it }

    private fun load(context: Context): List<CountryCode> {
        val phoneNumberUtil = PhoneNumberUtil.createInstance(context.applicationContext)
        // For each region, the name is its display name in the default locale and the code is "+"
        // plus the calling code, so "FR" gives "+33". Every entry shares one flag drawable.
        return phoneNumberUtil.supportedRegions
            .map { region ->
                CountryCode(
                    name = Locale("", region).displayCountry,
                    flagDrawable = R.drawable.ic_country_flag,
                    countryCodeNumber = "+" + phoneNumberUtil.getCountryCodeForRegion(region),
                    countryCode = region
                )
            }
            .sortedBy { it.name }
    }
}
