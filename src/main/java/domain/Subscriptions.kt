package domain

/** The client's subscriptions: Media, Rooms and the other products. */
data class Subscriptions(val media: Subscription, val rooms: Subscription, val others: List<Subscription>)
