package home

/** When a snapping list reports its snapped position: on every scroll, or once it comes to rest. */
enum class SnapBehavior {
    NOTIFY_ON_SCROLL,
    NOTIFY_ON_SCROLL_STATE_IDLE,
}
