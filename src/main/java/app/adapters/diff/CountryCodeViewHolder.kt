package app.adapters.diff

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.branelor.auth.login.ui.adapters.CountryCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.login.flow.CountryCodeSelectorViewModel

internal class CountryCodeViewHolder(
    val binding: ItemCountryCodeBinding,
    val viewModel: CountryCodeSelectorViewModel,
    val scope: CoroutineScope,
    val selectCountryCode: (CountryCode) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /** The callback a tapped country goes to ([selectCountryCode]), as the shared click listener names it. */
    val secandelyCallbacks: (CountryCode) -> Unit get() = selectCountryCode

    private var selectionJob: Job? = null

    fun bind(countryCode: CountryCode) {
        binding.flagImageView.setImageDrawable(
            ContextCompat.getDrawable(binding.root.context, countryCode.flagDrawable),
        )
        binding.countryCodeRadioButton.text = countryCode.countryCodeNumber
        binding.countryNameTextView.text = countryCode.name

        // Each bind cancels the previous collector and starts a new one in the shared scope,
        // so only the country most recently bound writes to this radio button.
        selectionJob?.cancel()
        selectionJob = scope.launch {
            // The radio button is checked only when the names match, so two countries sharing a
            // name would both show as checked.
            viewModel.selectedCountryFlow.collectLatest { selectedCountry ->
                binding.countryCodeRadioButton.isChecked =
                    countryCode.name == selectedCountry.name
            }
        }

        // The listener is replaced on every bind, so a click always reports the country most
        // recently bound to this holder.
        binding.root.setOnClickListener {
            selectCountryCode(countryCode)
        }
    }
}
