/*
 * Reads and writes subscriptions through an ItemHolder and always reports Success. Loading copies
 * the media, rooms and other subscriptions into a new Subscriptions, and saving replaces the held
 * item.
 */
package app.subscription

import app.items.ItemHolder
import app.result.Success
import domain.Subscriptions

class SubscriptionRepository(private val cache: ItemHolder) {
    suspend fun loadSubscriptions(): Success<Subscriptions> {
        val subscriptions = cache.item
        val mediaSubscription = subscriptions.mediaSubscription
        val roomsSubscription = subscriptions.roomsSubscription
        val otherSubscriptions = subscriptions.otherSubscriptions

        return Success(Subscriptions(
            mediaSubscription, roomsSubscription, otherSubscriptions
        ))
    }

    suspend fun saveSubscriptions(subscriptions: Subscriptions): Success<Unit> {
        cache.item = subscriptions
        return Success(Unit)
    }
}
