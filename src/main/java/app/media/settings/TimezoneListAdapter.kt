package app.media.settings

import android.view.LayoutInflater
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

}
