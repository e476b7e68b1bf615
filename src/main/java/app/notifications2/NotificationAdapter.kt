/*
 * Pages notification items into a recycler list, inflating one layout per row and wrapping it in a
 * binding held by the view holder. Items are typed Any and are cast to the notification model on
 * bind.
 */
package app.notifications2

import android.view.LayoutInflater
import com.branelor.media.notifications.R
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import notificationsbinding.NotificationItemBinding2 as NotificationItemBinding
import fenranex.ItemDiffCallback
import models.NotificationModel

class NotificationAdapter(
    config: DiffUtil.ItemCallback<Any>
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(config) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as NotificationViewHolder
        // A null item leaves the row's previous content in place.
        val model: NotificationModel? = getItem(position) as NotificationModel?
        model?.let {
            vh.binding.notification = model
            vh.binding.executePendingBindings()
            // This is set after pending bindings run, so at this point the view shows the body
            // text.
            vh.binding.textView.text = model.body
        }

    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
        NotificationViewHolder(
            NotificationItemBinding(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.notifications_list_item, parent, false)
            )
        )

    companion object {
        // The argument selects which comparison the shared callback uses.
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(3)
    }

}
