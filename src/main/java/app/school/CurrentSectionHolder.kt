package app.school

/** The selected school section, under the name the DI code casts it to. */
typealias CurrentSectionHolder = school.CurrentSectionHolder
