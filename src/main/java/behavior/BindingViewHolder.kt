/*
 * Row holder that exposes an IconTextBinding through LifecycleViewHolder.
 */
package behavior

import app.ui.adapter.LifecycleViewHolder
import app.ui.binding.IconTextBinding

class BindingViewHolder(
    val binding: IconTextBinding
) : LifecycleViewHolder(binding)
