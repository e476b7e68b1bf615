package settings

import subscription.Subscriptions.Subscription

/** The client's product subscriptions by channel: push is Media's, e-mail is Rooms'. */
data class Subscriptions(val push: Subscription, val email: Subscription)
