package models

/** The sections of a class in Rooms (the selection's compiled lambda reads one as a [schedule.Section]). */
enum class SectionType : schedule.Section {
    MESSAGES,
    CLASSWORK,
    MATERIALS,
    STREAM,
    CLASS_INFO,
    SIGN_IN,
    BEHAVIOR,
    FORMS,
}
