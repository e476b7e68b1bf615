/*
 * Loads the home feed for the currently selected school and returns a copy whose events are
 * converted by toHomeEvent with that school's time zone. Failures pass through unchanged, and the
 * other feed fields are copied as they are.
 */
package app.home.feed2

import app.result.Success
import app.result.Failure
import app.result.Result
import app.home.model.HomeEvent
import app.home.model.HomeFeed
import streams.holder.StreamsRemoteHolder
import school.CurrentSchoolUseCase

class DashboardFeedLoader(
    private val currentSchoolUseCase: CurrentSchoolUseCase,
    private val homeRepository: StreamsRemoteHolder,
) {

    /**
     * The school use case is invoked twice: first for the id used in the request, then on success
     * for the time zone.
     */
    suspend fun loadFeed(): Result<HomeFeed> {
        val currentSelectedSchool = currentSchoolUseCase.invoke()
        val schoolId = currentSelectedSchool.id

        // A Failure from the remote is returned as it stands, with no conversion.
        return when (val feedResult = homeRepository.remote.loadHomeFeed(schoolId) as Result<HomeFeed>) {
            is Failure -> return feedResult
            is Success<HomeFeed> -> {
                // Event times are shown in the current school's time zone
                val timeZoneForSchool = currentSchoolUseCase.invoke().timeZone

                // Only events change; valsaLin, diningMenus and meta move over unchanged.
                return feedResult.value.let { feed ->
                    val updatedEvents: List<HomeEvent> =
                        feed.events.toHomeEvent(timeZoneForSchool)

                    (
                        Success(
                            HomeFeed(
                                valsaLin = feed.valsaLin,
                                events = updatedEvents,
                                diningMenus = feed.diningMenus,
                                meta = feed.meta,
                            )
                        )
                    )
                }
            }
        }
    }
}
