package widgets

/**
 * The badge kinds in the order of the art_type attribute's enum values (number = 0, dot = 1).
 */
enum class BadgeType {
    NUMBER,
    DOT
}
