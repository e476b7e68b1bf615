package schools

import java.time.ZoneId

/** A school of the organization, with its sections and settings. */
data class School(
    val id: Long,
    val name: String,
    val position: Int,
    val sections: List<DiningHeaderInfo>,
    val isSelected: Boolean,
    val settings: FeedSettings,
    val logoUrl: String,
    val timeZone: ZoneId,
) {
    /** A school the user subscribed to carries the favourite mark in the schools sheet. */
    val isFavorite: Boolean get() = isSelected

    /** A school the user follows counts as one of their default organizations. */
    val isDefaultOrganization: Boolean get() = isSelected
}
