package widgets

/**
 * The badge backgrounds in the order of the art_badge_background attribute's enum values
 * (red = 0, gold = 1).
 */
enum class BadgeBackground {
    RED,
    GOLD
}
