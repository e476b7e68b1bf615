package app.pbis

/** Outcome of fetching a student's behaviour notes: [NotesListSuccess] or [NotesError]. */
sealed interface NotesState
