package app.badges2

/**
 * The kinds of unread content counted for a class (the subscription's badge types); [value] is
 * the name the subscription and the mark-as-seen call use for the kind.
 */
enum class BadgeType(val value: String) {
    MESSAGES("messages"),
    CLASSWORK("classwork"),
    STREAM("stream")
}
