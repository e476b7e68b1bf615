package dining.ui

import app.ui.adapter.LifecycleViewHolder
import binding.DiningItemBindingBase

/**
 * Holds one dining menu row; the adapter drives its lifecycle on attach and detach.
 */
class DiningItemViewHolder(var binding: DiningItemBindingBase) : LifecycleViewHolder(binding)
