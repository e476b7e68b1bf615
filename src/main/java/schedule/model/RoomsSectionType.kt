package schedule.model

/** The sections of a class in Rooms. */
typealias RoomsSectionType = models.SectionType
