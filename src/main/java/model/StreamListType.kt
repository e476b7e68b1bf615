package model

/** Which posts a stream list shows: all of them, the announcements or the classwork. */
enum class StreamListType {
    ALL_POSTS,
    ANNOUNCEMENTS,
    CLASSWORK,
}
