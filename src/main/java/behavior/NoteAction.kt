/*
 * Note event that carries only its note; as a plain class it compares by identity.
 */
package behavior

import com.branelor.pbis.behavior.model.NoteUI

class NoteAction(val note : NoteUI) : NoteEvent
