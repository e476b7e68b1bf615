package schedule.model

/** The sections of a class in Rooms. */
enum class RoomsSectionType {
    MESSAGES,
    CLASSWORK,
    MATERIALS,
    STREAM,
    CLASS_INFO,
    SIGN_IN,
    BEHAVIOR,
    FORMS,
}
