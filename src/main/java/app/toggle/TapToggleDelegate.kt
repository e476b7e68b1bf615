package app.toggle

/**
 * A view that TouchHandler toggles on a tap (its kinds other than 0 and 1): the time of its last
 * toggle and whether a toggle happened within the last 300 ms.
 */
interface TapToggleDelegate {
    var lastToggleTime: Long
    var recentlyToggled: Boolean
    fun toggle()
}
