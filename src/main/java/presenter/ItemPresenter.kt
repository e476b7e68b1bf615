package presenter

/**
 * One time zone row of the time zone list (GET time_zones.json): its name, which the row shows and the save sends,
 * its offset from UTC and whether the name is a canonical one.
 */
data class ItemPresenter(
    val timeZone: String,
    val utcOffset: Int,
    val canonical: Boolean,
) {
    /** The row's identity for the list's diffing: the time zone name. */
    val id: String get() = timeZone

    /** The value compared with the user's current time zone. */
    val value: String get() = timeZone
}
