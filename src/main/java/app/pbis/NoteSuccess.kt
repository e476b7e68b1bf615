/*
 * A successful single-note result, typed as a RefreshSchoolsAction, wrapping one NoteDto.
 */
package app.pbis

import app.pbis.model.NoteDto

data class NoteSuccess(val data: NoteDto) : RefreshSchoolsAction {
    override fun toString(): String = "Success(data=$data)"
}
