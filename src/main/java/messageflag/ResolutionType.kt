package messageflag

/**
 * How a report on a chat message was settled, as the server names it. A name the app doesn't know
 * is read as [RESOLUTION_TYPE_UNSPECIFIED].
 */
enum class ResolutionType {
    RESOLUTION_TYPE_UNSPECIFIED,
    RESOLUTION_TYPE_RESOLVED,
    RESOLUTION_TYPE_UNRESOLVED,
}
