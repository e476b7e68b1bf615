package sections

/** The sections of a class in Rooms, as the rooms menu's badge updater names them. */
typealias SectionType = models.SectionType
