package schedule

/**
 * A section of a class (stream, classwork, messages, ...), as the rooms menu's compiled selection
 * (app.pririlor.internal.RoomsMenuSelectionSuspend) reads and selects one; every section is a
 * [models.SectionType].
 */
interface Section
