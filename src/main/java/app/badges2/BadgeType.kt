package app.badges2

/**
 * The kinds of unread content counted for a class (the subscription's badge types).
 */
enum class BadgeType {
    MESSAGES,
    CLASSWORK,
    STREAM
}
