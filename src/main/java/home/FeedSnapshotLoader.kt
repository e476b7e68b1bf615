/*
 * Fetches the home feed once, maps its events, posts and dining menus into UI models, and
 * publishes the result to the view model's mutable feed. Dates and times are formatted with the
 * current locale's code, read once per load. A failed fetch returns early, so observers keep
 * whatever feed was last posted.
 */
package home

import com.branelor.media.home.ui.HomeViewModel
import app.ui2.UiSupport
import app.home.model.HomeFeed
import app.extensions.isSuccess
import livefeed2.LiveFeedImage
import app.result.Success
import app.home.model2.HomeValsaLinUI
import app.home.model2.HomeDiningMenuUI
import app.home.model2.HomeEventUI
import app.home.model2.HomeFeedUI
import app.home.model2.HomeMetaUI

class FeedSnapshotLoader(private val viewModel: HomeViewModel) {

    suspend fun load() {
        val result = viewModel.getHomeFeedUseCase.loadFeed()
        if (!result.isSuccess()) {
            return
        }

        val mutableFeed = viewModel.mutableFeed
        // The cast holds because the success check above returned on every other result type.
        val feed = (result as Success<HomeFeed>).value
        val currentLocale = viewModel.getCurrentLocaleUseCase.getCurrentLocale().code

        // Each date falls back to an empty string when its date-time is null. The time interval
        // always keeps its separator: start 9:00 AM and end 5:30 PM give "9:00 AM - 5:30 PM", a
        // missing end gives "9:00 AM - ", and both missing give " - ".
        val events = feed.events.map { event ->
            HomeEventUI(
                id = event.id,
                title = event.title,
                venue = event.venue,
                allDay = event.allDay,
                startDate = event.startDateTime?.let {
                    UiSupport.formatDateTime(
                        it,
                        "MMM d",
                        currentLocale,
                    )
                }.orEmpty(),
                endDate = event.endDateTime?.let {
                    UiSupport.formatDateTime(
                        it,
                        "MMM d",
                        currentLocale,
                    )
                }.orEmpty(),
                timeInterval = "${
                    event.startDateTime?.let {
                        UiSupport.formatDateTime(
                            it,
                            "h:mm a",
                            currentLocale,
                        )
                    }.orEmpty()
                } - ${
                    event.endDateTime?.let {
                        UiSupport.formatDateTime(
                            it,
                            "h:mm a",
                            currentLocale,
                        )
                    }.orEmpty()
                }",
                customSectionId = event.customSectionId,
            )
        }

        val feeds = feed.valsaLin.map { item ->
            HomeValsaLinUI(
                id = item.id,
                title = item.title,
                content = item.content,
                contentText = item.contentText,
                status = item.status,
                timeAgo = item.timeAgo,
                author = item.author,
                authorAvatar = item.authorAvatar,
                coverImage = item.coverImage,
                link = item.link,
                source = item.source,
                // The home feed gives only image addresses, without ids or sizes.
                galleryImages = item.galleryImages.map { LiveFeedImage(0L, it, "", 0, 0) },
                imageLarge = item.imageLarge,
            )
        }
        // Dining menus copy their three meals unchanged; feed order is kept here and in the other
        // mappings.
        val dinings = feed.diningMenus.map {
            HomeDiningMenuUI(
                breakfast = it.breakfast,
                lunch = it.lunch,
                dinner = it.dinner,
            )
        }

        // postValue hands the value to the main thread; if several loads post before it runs,
        // observers see only the last value.
        mutableFeed.postValue(
            HomeFeedUI(
                valsaLin = feeds,
                events = events,
                diningMenus = dinings,
                meta = HomeMetaUI(feed.meta.logoUrl),
            ),
        )
    }
}
