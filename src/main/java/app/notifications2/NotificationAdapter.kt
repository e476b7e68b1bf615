package app.notifications2

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import T1.r1_2
import W1.A0_2
import W1.x_2
import bindings.NotificationItemBinding
import fenranex.ItemDiffCallback
import models.NotificationModel

class NotificationAdapter(
    config: x_2
) : r1_2(config) {
    /**
     * A null item at this position leaves the holder's previous contents on screen.
     */
    override fun h(holder: A0_2, position: Int) {
        val vh = holder as NotificationViewHolder
        val model: NotificationModel? = r(position)
        model?.let {
            vh.binding.notification = model
            // Bindings run first so setting the body text afterwards is not overwritten by them.
            vh.binding.executePendingBindings()
            vh.binding.textView.text = model.body
        }

    }

    override fun j(parent: RecyclerView, viewType: Int) =
        NotificationViewHolder(
            NotificationItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * One shared callback instance serves every adapter of this type.
     */
    companion object {
        // The argument selects which comparison the shared callback uses.
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(3)
    }

}
