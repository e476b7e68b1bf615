/*
 * Note event for replying to a note with the given message; as a data class it compares by note
 * and message.
 */
package behavior

import com.branelor.pbis.behavior.model.NoteUI

data class ReplyToNote(val note: NoteUI, val message: String): NoteEvent
