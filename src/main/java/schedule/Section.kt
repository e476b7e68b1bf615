package schedule

/** A section of a class (stream, classwork, messages, ...), under the name the rooms menu's selection reads it by. */
typealias Section = schedule.model.RoomsSectionType
