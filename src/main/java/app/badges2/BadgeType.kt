package app.badges2

/**
 * The kinds of unread content counted for a class (the subscription's badge types); [value] is
 * the name the subscription and the mark-as-seen call use for the kind. The order is the one the
 * rooms menu's badge updater reads by ordinal (one kind a section).
 */
enum class BadgeType(val value: String) {
    STREAM("stream"),
    CLASSWORK("classwork"),
    MATERIALS("materials"),
    MESSAGES("messages"),
    BEHAVIOR("behavior")
}
