/*
 * Runs NotesRepository.fetchNotes through a real PbisDataSource over a PbisApi whose getNotes
 * returns a prepared Retrofit response, then casts the result to NotesListSuccess or NotesError.
 * The first test gives three notes out of time order, each with a different kind of translation.
 * It checks order, shown message and translated flag together, so a change to sorting or to the
 * choice of translation fails the same test. The second test checks that an HTTP error code
 * reaches the caller unchanged.
 */
package app.pbis

import app.pbis.api.IncentivesResponseDTO
import app.pbis.api.NoteAuthorDTO
import app.pbis.api.NoteDTO
import app.pbis.api.NotesResponseDTO
import app.pbis.api.OverviewResponseDTO
import app.pbis.api.PbisApi
import app.pbis.api.RewardsResponseDTO
import app.pbis.api.StudentIncentivesResponseDTO
import app.pbis.api.TranslatedNoteDTO
import app.pbis.data.PbisDataSource
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

/**
 * Behaviour notes: newest first, a differing non-empty translation shown in place of
 * the note, and a server error passed on with its code.
 */
class NotesRepositoryTest {

    /**
     * Only getNotes answers. Every other PbisApi call throws UnsupportedOperationException, so a
     * repository change that starts calling another endpoint fails these tests instead of passing
     * quietly.
     */
    private class NotesApi(private val notes: Response<NotesResponseDTO>) : PbisApi {
        override suspend fun getNotes(classId: String, studentId: String) = notes
        override suspend fun getOverview(studentId: String, classId: String): Response<OverviewResponseDTO> = throw UnsupportedOperationException()
        override suspend fun getIncentives(studentId: String): Response<IncentivesResponseDTO> = throw UnsupportedOperationException()
        override suspend fun getPair(studentId: String, superId: String): Response<RewardsResponseDTO> = throw UnsupportedOperationException()
        override suspend fun getStudentIncentives(organizationId: String, studentExternalId: String): Response<StudentIncentivesResponseDTO> =
            throw UnsupportedOperationException()
    }

    @Test
    fun notesComeNewestFirstWithTheirTranslation() = runBlocking {
        val author = NoteAuthorDTO(userId = "t1", firstName = "Tess", lastName = "Teacher")
        // The three translation cases are: n1's translation differs and is non-empty, n2's equals
        // its note, and n3's is empty.
        val api = NotesApi(
            Response.success(
                NotesResponseDTO(
                    listOf(
                        NoteDTO(id = "n1", note = "Good work", createdAt = "2026-11-01T08:00:00Z", author = author,
                            translatedNoteDTO = TranslatedNoteDTO("Buen trabajo")),
                        NoteDTO(id = "n2", note = "Late", createdAt = "2026-11-03T08:00:00Z", author = author,
                            translatedNoteDTO = TranslatedNoteDTO("Late")),
                        NoteDTO(id = "n3", note = "Helped", createdAt = "2026-11-02T08:00:00Z", author = author,
                            translatedNoteDTO = TranslatedNoteDTO("")),
                    )
                )
            )
        )
        // The cast throws ClassCastException, and so fails the test, if the repository returns
        // anything other than NotesListSuccess.
        val notes = (NotesRepository(PbisDataSource(api)).fetchNotes("s1", "term") as NotesListSuccess).notes

        // n2 has the latest timestamp, then n3, then n1, so newest first gives n2, n3, n1.
        assertEquals(listOf("n2", "n3", "n1"), notes.map { it.id })
        assertEquals(listOf("Late", "Helped", "Buen trabajo"), notes.map { it.message })
        // The expected flags are false for n2, whose translation equals its note, and true for
        // both n1 and n3, even though n3 shows its own text because its translation is empty.
        assertEquals(listOf(false, true, true), notes.map { it.isTranslated })
        assertEquals("Tess", notes[0].author.firstName)
    }

    @Test
    fun aServerErrorKeepsItsCode() = runBlocking {
        // Response.error builds a non-success response with code 403. The test expects that same
        // code on NotesError, not a generic failure.
        val api = NotesApi(Response.error(403, "forbidden".toResponseBody()))
        val result = NotesRepository(PbisDataSource(api)).fetchNotes("s1", "term") as NotesError
        assertEquals(403, result.code)
    }
}
