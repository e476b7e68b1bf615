/*
 * Holds an inflated time-zone item binding for the list adapter's rows.
 */
package app.media.settings

import app.settings.binding.AbstractTimezoneItemBinding
import app.ui.adapter.LifecycleViewHolder

class TimezoneViewHolder(
    val binding: AbstractTimezoneItemBinding
) : LifecycleViewHolder(binding)
