/*
 * Holds a row's binding so the adapter can fill it on bind.
 */
package app.notifications2

import androidx.recyclerview.widget.RecyclerView
import notificationsbinding.NotificationItemBinding2 as NotificationItemBinding

class NotificationViewHolder(val binding: NotificationItemBinding) :
    RecyclerView.ViewHolder(binding.root) {}
