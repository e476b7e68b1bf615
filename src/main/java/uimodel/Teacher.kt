package uimodel

/** A teacher of the class as the class info loader reads the list. */
typealias Teacher = classinfo.TeacherModel
