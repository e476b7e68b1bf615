/*
 * Selects the current school's EVENTS section through the section use case, passing its id, or
 * null when absent, through StringUtils.orZero.
 */
package home

import com.branelor.media.home.ui.HomeViewModel
import schools.FeedType
import utils.StringUtils

class EventFeedSync(private val viewModel: HomeViewModel) {

    suspend fun sync() {
        val feeds = viewModel.currentSchool.value?.sections

        val section = feeds?.find {
            it.type == FeedType.EVENTS
        }?.id

        viewModel.currentSectionUseCase.selectSection(StringUtils.orZero(section))
    }
}
