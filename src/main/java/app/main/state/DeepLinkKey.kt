package app.main.state

/**
 * A push notification's target in Rooms: [E] is its class id, [H] the ward it is for.
 */
abstract class DeepLinkKey {
    abstract fun E(): String

    abstract fun H(): String?
}
