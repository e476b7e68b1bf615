/*
 * Builds a PagesViewModel over real use cases and a real repository, backed by a school store kept
 * in shared preferences and a fake PagesApi, then drives it with section-change events. The fake
 * records every getPages call and throws once its fail flag is set, so one instance serves both
 * the success half and the failure half of the test. The school must be saved and its section
 * selected before the view model is built. After each dispatched event the main looper has to be
 * drained with idleMain before the state is read.
 */
package com.branelor.media.pages.ui

import android.content.Context
import android.os.Looper
import app.media.pages.PagesRepository
import app.media.pages.usecase.GetPagesUseCase
import app.pagination2.PageNumberParser
import app.prefs.PreferenceStore
import app.remote.LiveFeedMapper
import app.settings.SchoolPreferences
import app.storage.SchoolCache
import app.storage.SchoolLocalDataSource
import com.branelor.media.pages.provider.repository.remote.api.models.PageDTO
import com.branelor.media.pages.provider.repository.remote.api.models.PagesResponse
import java.io.IOException
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import media.pages.flow.CurrentSectionChanged
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pagemodel.PageItem
import pagesapi.PagesApi
import retrofit2.Response
import school.CurrentSchoolUseCase
import school.CurrentSectionHolder
import schools.DiningHeaderInfo
import schools.FeedSettings
import schools.FeedType
import schools.School

/**
 * Opening the pages section loads the open section's pages into the screen state; a failed load
 * keeps the pages shown before, and the loading flag is cleared either way.
 */
@RunWith(RobolectricTestRunner::class)
class PagesViewModelTest {

    private class Api : PagesApi {
        /**
         * Each call's two arguments as a pair; the test expects the first call as 101 to 208, the
         * school and section ids.
         */
        val calls = mutableListOf<Pair<Long, Long>>()
        var fail = false

        override suspend fun getPages(pageStart: Long, pageEnd: Long): Response<PagesResponse> {
            calls += pageStart to pageEnd
            // The call is recorded before it throws, so a failed load still counts, which is why
            // the second event raises the count to 2.
            if (fail) throw IOException("offline")
            return Response.success(PagesResponse(listOf(PageDTO("About Us", "https://example.test/about"))))
        }
    }

    /**
     * Section 208 is the one selected below and the one the state must report as serviceId.
     */
    private val section = DiningHeaderInfo(208, "Pages", "pages", emptyList(), "", FeedType.PAGES, 0)
    /**
     * Built on the application's "schools" shared preferences under Robolectric, so the schools
     * saved below are seen by every use case built from this source.
     */
    private val local = SchoolLocalDataSource(
        SchoolPreferences(
            PreferenceStore(
                RuntimeEnvironment.getApplication().getSharedPreferences("schools", Context.MODE_PRIVATE)
            )
        ),
        SchoolCache(),
    )

    /**
     * Idles the main looper three times in a row, so work queued by earlier work also runs before
     * the assertions read the state.
     */
    private fun idleMain() = repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun sectionChangeLoadsPagesAndFailureKeepsThem() {
        val schools = CurrentSchoolUseCase(local)
        val sections = CurrentSectionHolder(schools)
        runBlocking {
            local.saveSchools(
                listOf(School(101, "School", 0, listOf(section), false, FeedSettings(true, false, false, "", ""), "", ZoneId.of("UTC")))
            )
            // Selected before the view model exists, so it starts with a school and a section
            // chosen; isSchoolSelected is asserted true later.
            sections.selectSection(208)
        }
        val api = Api()
        val viewModel = PagesViewModel(
            schools, sections, GetPagesUseCase(schools, sections, PagesRepository(api, LiveFeedMapper(PageNumberParser)))
        )
        // Lets start-up work settle first; the later check for exactly one call shows that only
        // the event starts a load.
        idleMain()

        viewModel.dispatchEvent(CurrentSectionChanged(section))
        idleMain()

        val loaded = listOf(PageItem("About Us", "https://example.test/about"))
        assertEquals(listOf(101L to 208L), api.calls)
        assertEquals(loaded, viewModel.state.value.pages)
        assertFalse(viewModel.state.value.isLoading)
        assertTrue(viewModel.state.value.isSchoolSelected)
        assertEquals(208L, viewModel.state.value.serviceId)

        // From here every load throws; the state must keep the pages loaded before and still clear
        // isLoading.
        api.fail = true
        viewModel.dispatchEvent(CurrentSectionChanged(section))
        idleMain()

        assertEquals(2, api.calls.size)
        assertEquals(loaded, viewModel.state.value.pages)
        assertFalse(viewModel.state.value.isLoading)
    }
}
