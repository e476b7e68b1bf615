/*
 * Tests the home dashboard loader through a fake API built from a lambda, so each test picks the
 * response or exception for the call. A body holding only one lunch menu still maps to Success,
 * with missing strings read as empty and missing lists as empty. An error status, a thrown IO
 * exception and an event start time the mapper cannot parse each make the load return Failure.
 */
package app.home.feed

import app.home.api.HomeApi
import app.home.model.HomeDiningMenu
import app.home.model.HomeFeed
import app.result.Failure
import app.result.Success
import com.branelor.media.home.provider.repository.remote.api.models.EventResponse
import com.branelor.media.home.provider.repository.remote.api.models.HomeFeedResponse
import com.branelor.media.home.provider.repository.remote.api.models.HomeSectionResponse
import com.branelor.media.home.provider.repository.remote.api.models.MenuResponse
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/** The home dashboard's load: a sparse body still succeeds, any failed call or unreadable date becomes Failure. */
class HomeFeedLoadTest {

    private fun delegate(answer: suspend (Long) -> Response<HomeSectionResponse>) =
        FeatureDelegate(object : HomeApi {
            override suspend fun fetchHomeSection(organizationId: Long) = answer(organizationId)
        })

    @Test
    fun sparseBodyMapsToEmptyListsAndBlankLogo() = runBlocking {
        val body = HomeSectionResponse(home = HomeFeedResponse(menus = listOf(MenuResponse(lunch = "Pasta"))))
        val result = delegate { Response.success(body) }.loadHomeFeed(7)
        val feed = (result as Success<*>).value as HomeFeed
        // The menu's absent fields on either side of the lunch text become empty strings.
        assertEquals(listOf(HomeDiningMenu("", "Pasta", "")), feed.diningMenus)
        assertTrue(feed.events.isEmpty() && feed.valsaLin.isEmpty())
        assertEquals("", feed.meta.logoUrl)
    }

    @Test
    fun errorStatusAndThrownCallBecomeFailure() = runBlocking {
        assertTrue(delegate { Response.error(500, "".toResponseBody()) }.loadHomeFeed(7) is Failure)
        assertTrue(delegate { throw java.io.IOException("offline") }.loadHomeFeed(7) is Failure)
        // One unparsable event start time fails the whole load, not just that event.
        val badDate = HomeSectionResponse(home = HomeFeedResponse(events = listOf(EventResponse(id = 1, startAt = "2026-12-18 18:00"))))
        assertTrue(delegate { Response.success(badDate) }.loadHomeFeed(7) is Failure)
    }
}
