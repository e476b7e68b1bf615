package app.media.settings

import android.view.LayoutInflater
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import fenranex.ItemDiffCallback
import app.settings.binding.AbstractTimezoneItemBinding
import app.timezones.ItemPresenter
import app.ui.adapter.LifecycleListAdapter
import app.ui.adapter.LifecycleViewHolder
import com.branelor.media.settings.ui.TimezoneListViewModel

/**
 * List adapter for timezone rows; each row binding shares the one view model handed in.
 */
class TimezoneListAdapter(
    val viewModel: TimezoneListViewModel
) : LifecycleListAdapter<ItemPresenter, LifecycleViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        /**
         * One shared diff callback instance serves all adapters of this type.
         */
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(6)
    }

    override fun onBindViewHolder(
        holder: LifecycleViewHolder,
        position: Int
    ) {
        // Only timezone holders get a presenter; other holders are left unbound.
        if (holder is TimezoneViewHolder) {
            holder.binding.presenter = getItem(position)
            holder.binding.invalidateAll()
            holder.binding.executePendingBindings()
        }
    }

    override fun createHolder(
        parent: RecyclerView,
        viewType: Int
    ) = TimezoneViewHolder(
        AbstractTimezoneItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        ).also { it.viewModel = viewModel }
    )


    /** Every time zone last handed in; the search text narrows what the list shows. */
    private var allTimezones: List<ItemPresenter> = emptyList()
    private var query: CharSequence? = null

    override fun submitList(list: List<ItemPresenter>?) {
        allTimezones = list.orEmpty()
        super.submitList(matching(query))
    }

    /** The time zones whose name holds the search text (all of them for a blank search). */
    private fun matching(text: CharSequence?): List<ItemPresenter> =
        if (text.isNullOrBlank()) allTimezones
        else allTimezones.filter { it.timeZone.contains(text.trim(), ignoreCase = true) }

    /** The search field's filter: shows the time zones that match the typed text. */
    val filter: Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults()

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            query = constraint
            super@TimezoneListAdapter.submitList(matching(constraint))
        }
    }
}
