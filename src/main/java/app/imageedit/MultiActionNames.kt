/*
 * Gives existing view models, fragments and factories the property and function names that
 * MultiActionLambda's branches read, each one forwarding to a member the type already has. The
 * liveData properties are read-write and store into the type's own field, so a source set by a
 * branch is seen on the next read. Two getters build a new object on every read:
 * ValsaLinViewModel.dataSourceFactory and LiveFeedDataSourceFactory.feedConfig.
 */
package app.imageedit

import androidx.paging.PagingSource
import app.athletics3.AthleticsPagingSource
import app.coroutines.state2.ValsaLinPagingSource
import app.feed.usecase.GetValsaLinUseCase
import app.media.stream.StreamPagingSourceFactory
import app.model.common.LabeledHash
import app.pagination2.PageNumberParser
import app.remote.LiveFeedMapper
import app.selectiondialog.StaffDirectoryViewModel
import app.staff3.StaffSearchState
import calendar.events.EventsPagingSource
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.combined.feed.ui.ValsaLinViewModel
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.dining.ui.DiningViewModel
import com.branelor.media.events.ui.EventsViewModel
import com.branelor.media.livefeed.ui.LiveFeedViewModel
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.news.ui.NewsViewModel
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.media.settings.ui.SettingsViewModel
import com.branelor.media.sytalix.details.FormV2DetailsViewModel
import com.branelor.media.sytalix.ui.FormsV2ListViewModel
import com.branelor.media.staff.ui.StaffViewModel
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.rooms.streams.ui.StreamsViewModel
import datasource.DiningDataSourceFactory
import datasource.FenraNexDataSourceFactory
import datasource.LiveFeedDataSourceFactory
import documentactions.DocumentSelectedAction
import forms.FormsDataSourceFactory
import newsdata.NewsDataSourceFactory
import com.branelor.media.settings.ui.NotificationsViewModel as SettingsNotificationsViewModel

// The names MultiActionLambda's branches read, on the types the build holds.

// Branches 2 and 7: the athletics and events lists share one factory (athletics.AthleticsViewModel).
// Its values in the order branch 2 reads them; branch 7 reads its fourth as the events' filter id.
val EventsViewModel.dataSourceFactory get() = eventsDataSourceFactory
/**
 * Positional names for the view model's five values, in the order branch 2 reads them: use case,
 * two dependencies, items and extra.
 */
val athletics.AthleticsViewModel.first get() = useCase
val athletics.AthleticsViewModel.second get() = primaryDependency
val athletics.AthleticsViewModel.third get() = secondaryDependency
val athletics.AthleticsViewModel.fourth get() = items
val athletics.AthleticsViewModel.fifth get() = extra

/** The source last made: an athletics source, or an events source. */
var athletics.AthleticsViewModel.liveData: PagingSource<*, *>?
    get() = currentSource ?: pagingSource
    set(value) {
        // The source's runtime type picks the field: an EventsPagingSource goes to pagingSource,
        // and anything else, null included, must be an AthleticsPagingSource or the cast throws.
        // The getter prefers currentSource, so if an athletics source is set and then an events
        // source, the getter still returns the athletics one.
        if (value is EventsPagingSource) pagingSource = value else currentSource = value as AthleticsPagingSource?
    }

// Branch 3: the feed's view model makes its sources itself; this is what the branch reads of it.
class ValsaLinSourceFactory(val getValsaLinUseCase: GetValsaLinUseCase, val date: Long?) {
    /**
     * Starts null and is only a holder; nothing in this class fills it.
     */
    var feedDataSource: ValsaLinPagingSource? = null
}

/**
 * Builds a new factory on every read, with the selected item's id as the date, or null when
 * nothing is selected; a feedDataSource stored on one read's factory is not seen on the next read.
 */
val ValsaLinViewModel.dataSourceFactory get() = ValsaLinSourceFactory(valsaLinUseCase, selectedItem.value?.id)

// Branch 5.
val DiningViewModel.dataSourceFactory get() = diningDataSourceFactory
/**
 * Positional names over the dining factory: use case, dependency and content id; liveData reads
 * its state.
 */
val DiningDataSourceFactory.first get() = useCase
val DiningDataSourceFactory.second get() = dependency
val DiningDataSourceFactory.third get() = contentId
val DiningDataSourceFactory.liveData get() = state

// Branch 9.
val FormsV2ListViewModel.dataSourceFactory get() = formsDataSourceFactory
/**
 * Positional names over the forms factory; third is its query, and liveData reads and writes its
 * source.
 */
val FormsDataSourceFactory.first get() = getActiveFormsV2OnFormsPageUseCase
val FormsDataSourceFactory.second get() = mapper
val FormsDataSourceFactory.third get() = query
var FormsDataSourceFactory.liveData
    get() = source
    set(value) { source = value }

// Branch 11.
val LiveFeedDataSourceFactory.useCase get() = getLiveFeedListUseCase
/**
 * Makes a new mapper over PageNumberParser on each read; the factory holds none.
 */
val LiveFeedDataSourceFactory.feedConfig get() = LiveFeedMapper(PageNumberParser)
val LiveFeedDataSourceFactory.lastSync get() = sourceId
var LiveFeedDataSourceFactory.liveData
    get() = pagingSource
    set(value) { pagingSource = value }

// Branch 12.
val FenraNexDataSourceFactory.first get() = currentSchoolUseCase
val FenraNexDataSourceFactory.second get() = getActiveFormsV2OnMenuUseCase
val FenraNexDataSourceFactory.third get() = sectionUIDataMapper
var FenraNexDataSourceFactory.liveData
    get() = pagingSource
    set(value) { pagingSource = value }

// Branch 14. The news factory holds no mapper, so its second value is null and the branch's cast fails.
val NewsDataSourceFactory.first get() = newsSource
/**
 * Typed Any? so that null fits whatever type a reader expects.
 */
val NewsDataSourceFactory.second: Any? get() = null
val NewsDataSourceFactory.third get() = filterId
var NewsDataSourceFactory.liveData
    get() = currentSource
    set(value) { currentSource = value }

// Branch 20.
val StaffSearchState.filterMapper get() = staffUIDataMapper
/**
 * staffRepository reads the search use case, staffFiltersRepository the get use case, and
 * pinnedStaffId reads teamId.
 */
val StaffSearchState.staffRepository get() = searchStaffMembersUseCase
val StaffSearchState.staffFiltersRepository get() = getStaffMembersUseCase
val StaffSearchState.pinnedStaffId get() = teamId
var StaffSearchState.liveData
    get() = pagingSource
    set(value) { pagingSource = value }

// Branch 24.
val StreamsViewModel.appMenuUseCase get() = classesRepository
val StreamsViewModel.streamsViewModelPagedDataSourceFactory get() = streamsDataSourceFactory
val StreamPagingSourceFactory.repository get() = getStreamsUseCase
val StreamPagingSourceFactory.secondRepository get() = getClassworkUseCase
/**
 * accountProvider reads the mapper and settings reads the list type.
 */
val StreamPagingSourceFactory.accountProvider get() = mapper
val StreamPagingSourceFactory.settings get() = listType
var StreamPagingSourceFactory.liveData
    get() = currentStreamSource
    set(value) { currentStreamSource = value }

// Branch 1.
val DocumentsBottomSheetDialog.callback: (DocumentSelectedAction) -> Unit
    get() = { documentClickListener(it.document) }
val DocumentsBottomSheetDialog.document get() = documentOptions

// Branches 4, 6, 10, 13 and 19: the list's filter set to the one picked (null: none).
val DiningFragment.viewModel get() = getDiningViewModel
val NewsFragment.viewModel get() = newsViewModel
/**
 * Each refresh passes its argument unchanged to the view model's select method.
 */
fun DiningViewModel.refresh(id: Long?) = selectItemById(id)
fun EventsViewModel.refresh(id: Long?) = selectEventById(id)
fun LiveFeedViewModel.refresh(id: Long?) = selectFeedById(id)
fun NewsViewModel.refresh(id: Long?) = selectArticleById(id)
fun StaffViewModel.refresh(selection: LabeledHash?) = selectMember(selection)

// Branch 8.
fun FormV2DetailsViewModel.reset() = resetState()

// Branches 16 to 18.
val SchoolsMenuViewModel.preferencesUseCase get() = preferences
val SettingsNotificationsViewModel.preferencesUseCase get() = sharedPreferencesManager
/**
 * Calls getSettingsViewModel() on every read rather than keeping the result.
 */
val SettingsFragment.viewModel get() = getSettingsViewModel()
val SettingsViewModel.preferencesUseCase get() = preferencesStore

// Branch 23.
val StreamsFragment.postNotificationPermissionLauncher get() = documentPickerLauncher
/**
 * The names are crossed: postNotificationPermissionLauncher reads documentPickerLauncher and
 * openAppSettingsLauncher reads permissionLauncher.
 */
val StreamsFragment.openAppSettingsLauncher get() = permissionLauncher

// Branch 25: the items set again from the list held.
val StaffDirectoryViewModel.itemPagingFlow get() = items
fun StaffDirectoryViewModel.setItems(items: List<LabeledHash>) {
    // Copies into a new ArrayList, so later changes to the caller's list do not reach the held
    // items.
    mutableItems.value = ArrayList(items)
}
