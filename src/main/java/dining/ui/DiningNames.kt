package dining.ui

import app.result.Result
import app.result.Success
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.dining.ui.DiningViewModel
import datasource.DiningDataSourceFactory
import dining.data.DiningMenuItem
import schools.DiningHeaderInfo
import calendar.DayPagingSource
import schools.FeedFilter
import kotlinx.coroutines.flow.StateFlow

/*
 * The names that the dining collectors and lambdas of this package read, over DiningFragment and
 * DiningViewModel.
 */

internal val DiningFragment.diningViewModel: DiningViewModel get() = getDiningViewModel

/** The dining section's disclaimer, with no address of its own (the usual statement's is shown). */
internal suspend fun DiningViewModel.disclaimerUseCase(): Result<DiningMenuItem> =
    when (val disclaimer = disclaimerText()) {
        is Success -> Success(DiningMenuItem("", disclaimer.value))
        else -> disclaimer as Result<DiningMenuItem>
    }

/** A section's menus (its filters). */
internal val DiningHeaderInfo.items: List<FeedFilter> get() = filters

/** The day list's source and the menu it shows ([DiningDataSourceFactory.contentId]). */
internal val DiningViewModel.pagingSourceFactory: DiningDataSourceFactory get() = diningDataSourceFactory

internal var DiningDataSourceFactory.feedId: Long?
    get() = contentId
    set(value) {
        contentId = value
    }

/** The day list's current source, once the list has made one. */
internal val DiningDataSourceFactory.currentSource: StateFlow<DayPagingSource?> get() = state
