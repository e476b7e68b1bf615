package app.adapters.diff

import androidx.recyclerview.widget.DiffUtil
import com.branelor.auth.login.ui.adapters.CountryCode

/** Compares the rows of the country-code sheet (the country codes' viewType of the shared item callback). */
internal class CountryCodeDiffCallback : DiffUtil.ItemCallback<CountryCode>() {

    override fun areItemsTheSame(oldItem: CountryCode, newItem: CountryCode): Boolean =
        // Identity here uses the type's own equals(). DiffUtil calls areContentsTheSame
        // only for pairs that pass this test, so the id check there runs only on pairs
        // that are already equal.
        oldItem as CountryCode == newItem as CountryCode

    override fun areContentsTheSame(oldItem: CountryCode, newItem: CountryCode): Boolean = run {
        val oldCode = oldItem as CountryCode
        val newCode = newItem as CountryCode
        // Country codes count as unchanged when only countryCodeNumber matches, even if
        // other fields differ.
        oldCode.countryCodeNumber == newCode.countryCodeNumber
    }
}
