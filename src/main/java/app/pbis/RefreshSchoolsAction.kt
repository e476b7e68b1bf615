package app.pbis

/** Outcome of fetching a student's overview (profile, balance, rewards): [NoteSuccess] or [NotesFailure]. */
sealed interface RefreshSchoolsAction
