package models

/**
 * The sections of a class in Rooms (the selection's compiled lambda reads one as a [schedule.Section]).
 * The order is the one the rooms menu's badge updater reads by ordinal.
 */
enum class SectionType : schedule.Section {
    STREAMS,
    CLASSWORK,
    MATERIALS,
    MESSAGES,
    BEHAVIOR,
    LOGIN,
    CLASS_INFO,
    FORMS,
}
