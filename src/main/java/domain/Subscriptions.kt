package domain

/**
 * The client's subscriptions: Media, Rooms and the other products (the cache's ItemHolder and
 * app.subscription.SubscriptionRepository read them as the media, rooms and other subscriptions).
 */
data class Subscriptions(val media: Subscription, val rooms: Subscription, val others: List<Subscription>) {
    val mediaSubscription: Subscription get() = media
    val roomsSubscription: Subscription get() = rooms
    val otherSubscriptions: List<Subscription> get() = others
}
