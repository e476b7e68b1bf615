package app.pbis

/** Outcome of fetching a student's reward incentives: [IncentivesSuccess] or [IncentivesFailure]. */
sealed interface NoteState
