/*
 * Keeps the time-ago card binding so BehaviorAdapter can reach its text views after casting.
 */
package behavior

import app.ui.adapter.LifecycleViewHolder
import app.ui.binding.TimeAgoCardBinding

class BehaviorViewHolder(
    val binding: TimeAgoCardBinding
) : LifecycleViewHolder(binding)
