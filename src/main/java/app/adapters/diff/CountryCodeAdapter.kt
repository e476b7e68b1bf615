/*
 * Shows country codes in a RecyclerView: each row is inflated from the country code item layout,
 * wrapped in a CountryCodeViewHolder with the view model, scope and selection callback, then bound
 * to the item at its position, with list changes compared through DIFF_CALLBACK.
 */
package app.adapters.diff

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.branelor.auth.login.ui.adapters.CountryCode
import kotlinx.coroutines.CoroutineScope
import app.login.flow.CountryCodeSelectorViewModel

internal class CountryCodeAdapter(
    private val viewModel: CountryCodeSelectorViewModel,
    private val scope: CoroutineScope,
    private val selectCountryCode: (CountryCode) -> Unit
) : ListAdapter<CountryCode, CountryCodeViewHolder>(DIFF_CALLBACK as DiffUtil.ItemCallback<CountryCode>) {

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryCodeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_country_code, parent, false)
        val binding = ItemCountryCodeBinding.bind(view)
        // Every holder gets the same scope, so its selection collector runs until that scope ends
        // or the holder is bound again.
        return CountryCodeViewHolder(binding, viewModel, scope, selectCountryCode)
    }

    override fun onBindViewHolder(holder: CountryCodeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
