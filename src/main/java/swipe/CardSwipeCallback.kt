package swipe

/** What a swiped card hears: how far a dismissing card is hidden, and a swipe cancelled. */
interface CardSwipeCallback {
    fun updateDismissingCardHidden(value: Int)

    fun cancelAnimation(end: Int, distance: Int)
}
