package model

/** A reward row of the overview list. */
typealias NoteItem = uimodels.RewardUI
