package notes

/*
 * The behaviour lists' row models under the names the shared item callback (fenranex.ItemDiffCallback
 * types 8, 9 and 10) reads them by: the activity log's entries, the notes and the overview's rewards
 * (model.NoteItem).
 */

typealias NoteEntryUI = com.branelor.pbis.behavior.model.NoteEntryUI
typealias NoteUI = com.branelor.pbis.behavior.model.NoteUI
typealias NoteListUI = uimodels.RewardUI

