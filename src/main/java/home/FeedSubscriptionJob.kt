/*
 * Points the current-section use case at the school's live-feed or combined-feed section,
 * depending on the school's showValsaLin setting, always passing the optional feed id along.
 * Nothing happens while no school is loaded.
 */
package home

import com.branelor.media.home.ui.HomeViewModel
import schools.FeedType
import utils.StringUtils

class FeedSubscriptionJob(
    private val viewModel: HomeViewModel,
    private val feedId: Long?,
) {

    suspend fun subscribe() {
        viewModel.currentSchool.value?.let { school ->
            if (!school.settings.showValsaLin) {
                val section = school.sections.find {
                    it.type == FeedType.LIVE_FEED
                }
                viewModel.currentSectionUseCase.invoke(
                    StringUtils.orZero(section?.id),
                    feedId,
                )
            } else {
                // first throws NoSuchElementException if the school has no combined-feed section,
                // unlike the live-feed branch.
                viewModel.currentSectionUseCase.invoke(
                    school.sections.first { feed -> feed.type == FeedType.COMBINED_FEED }.id,
                    feedId,
                )
            }
        }
    }
}
