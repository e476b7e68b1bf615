/*
 * Holds a ward row's binding and adapter, so bind code can reach selectedPosition and the click
 * handler.
 */
package app.pririlor.internal

import androidx.recyclerview.widget.RecyclerView
import runtime.LoginPhoneBinding

class WardViewHolder(
    val adapter: WardAdapter,
    val binding: LoginPhoneBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
