package app.notifications2

import W1.A0_2
import bindings.NotificationItemBinding

/**
 * Only holds the binding so the adapter can reach the item views.
 */
class NotificationViewHolder(val binding: NotificationItemBinding) :
    A0_2(binding.root) {}
