/*
 * Runs CurrentSchoolUseCase over a real SchoolLocalDataSource, which is built from a
 * SchoolPreferences on the Robolectric application's "schools" shared preferences and a
 * SchoolCache. The first test saves two schools and reads the current id before and after select.
 * The second saves one school with two sections and drives a CurrentSectionHolder that is built on
 * the same use case.
 */
package school

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.prefs.PreferenceStore
import app.settings.SchoolPreferences
import app.storage.SchoolCache
import app.storage.SchoolLocalDataSource
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import schools.DiningHeaderInfo
import schools.FeedSettings
import schools.FeedType
import schools.School

/**
 * Every media screen shows the current school: the one the user chose, else the organization's
 * first school; a section opens only among the current school's sections.
 */
@RunWith(RobolectricTestRunner::class)
class CurrentSchoolUseCaseTest {

    /**
     * Only the id, the derived name and the sections vary between schools; every other constructor
     * argument is fixed, so the id alone tells the schools apart.
     */
    private fun school(id: Long, vararg sections: DiningHeaderInfo) = School(
        id, "School $id", 0, sections.toList(), false,
        FeedSettings(true, false, false, "", ""), "", ZoneId.of("UTC"),
    )

    private fun section(id: Long) = DiningHeaderInfo(id, "Section $id", "", emptyList(), "", FeedType.NEWS, 0)

    private val local = SchoolLocalDataSource(
        SchoolPreferences(
            PreferenceStore(
                RuntimeEnvironment.getApplication()
                    .getSharedPreferences("schools", Context.MODE_PRIVATE)
            )
        ),
        SchoolCache(),
    )
    private val useCase = CurrentSchoolUseCase(local)

    @Test
    fun firstSchoolIsCurrentUntilOneIsChosen() = runBlocking {
        local.saveSchools(listOf(school(1), school(2)))
        assertEquals(1L, useCase().id)
        useCase.select(2)
        assertEquals(2L, useCase().id)
    }

    @Test
    fun sectionOpensOnlyAmongTheCurrentSchoolsSections() = runBlocking {
        local.saveSchools(listOf(school(1, section(10), section(11))))
        val holder = CurrentSectionHolder(useCase)
        // Opens section 11 with filter 5; the holder keeps both, as the two assertions after it
        // read.
        holder.invoke(11, 5)
        assertEquals(11L, holder.getCurrentSection().id)
        assertEquals(5L, holder.filterId.value)
        // Section 99 is neither 10 nor 11, the current school's only sections, so the current
        // section is expected to become null.
        holder.selectSection(99)
        assertNull(holder.currentSection.value)
    }
}
