/*
 * Runs one of many zero-argument actions, chosen by the branch code given at construction, and
 * casts the receiver to the type that code expects. Code 0 builds a string from an activity. The
 * paging codes build a PagingSource from a view model's source factory and mostly store it back on
 * that factory. Codes 21 and 22 return the receiver fragment's parent, and every other code runs a
 * side effect. Unlisted codes reach the CountDownLatch fallback, so a receiver of the wrong type
 * for its code fails with a ClassCastException.
 */
package app.imageedit

import android.content.Intent
import android.os.Build
import androidx.core.content.edit
import androidx.paging.PagingSource
import app.athletics3.AthleticsPagingSource
import athleticsdata.AthleticsRepository
import classes.ClassInfo
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.athletics.ui.AthleticsViewModel
import com.branelor.media.combined.feed.ui.ValsaLinViewModel
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.dining.ui.DiningViewModel
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.events.ui.EventsViewModel
import com.branelor.media.sytalix.details.FormV2DetailsFragment
import com.branelor.media.sytalix.ui.FormsV2ListViewModel
import com.branelor.media.livefeed.ui.LiveFeedFragment
import com.branelor.media.livefeed.ui.LiveFeedViewModel
import com.branelor.media.menu.ui.FenraNexViewModel
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.news.ui.NewsViewModel
import com.branelor.media.notifications.ui.NotificationsViewModel
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.media.staff.ui.StaffViewModel
import com.branelor.pbis.behavior.BehaviorActivityLogFragment
import com.branelor.pbis.behavior.StudentOverviewFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.rooms.streams.ui.StreamsViewModel
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import app.coroutines.state2.ValsaLinPagingSource
import config.SourceConfig
import diningdata.DiningRepository
import calendar.DayPagingSource
import documentactions.DocumentSelectedAction
import calendar.events.EventsPagingSource
import eventsconfig.EventsSettings
import eventsdata.EventsRepository
import app.feed.usecase.GetValsaLinUseCase
import feedconfig.FeedConfig
import filters.FilterMapper
import app.forms4.ActiveFormsPagingSource
import formsdata.FormsMenuUseCase
import formsdata.FormsRepository
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.flow.MutableStateFlow
import app.livefeed.LiveFeedPagingSource
import livefeeddata.LiveFeedRepository
import locale.CurrentLocaleUseCase
import menu.SectionsMenuPagingSource
import menuconfig.MenuSettings
import menudata.MenuRepository
import news.NewsSource
import newsdata.NewsRepository
import notifications.NotificationsPagingSource
import notificationsdata.NotificationsRepository
import app.staff3.StaffPagingSource
import state.DataState
import streamspaging.StreamsPagingSource

class MultiActionLambda(
    private val branch: Int,
    private val receiver: Any,
) : Function0<Any> {
    override fun invoke(): Any =
        when (branch) {
            0 -> resolveName()
            // Only these codes reach createResult, so its else branch serves code 24 alone.
            2, 3, 5, 7, 9, 11, 12, 14, 15, 20, 24 -> createResult()
            // requireParentFragment throws IllegalStateException when the fragment has no parent.
            21 -> (receiver as BehaviorActivityLogFragment).requireParentFragment()
            22 -> (receiver as StudentOverviewFragment).requireParentFragment()
            else -> runAction()
        }

    /**
     * Each branch passes the factory's stored values to a new source. Except for code 15, it then
     * assigns that source to a field of the same factory, replacing the previous one.
     */
    private fun createResult(): PagingSource<*, *> = when (branch) {
        2 -> with((receiver as AthleticsViewModel).dataSourceFactory) {
            val filterIds = fourth as ArrayList<*>
            // Filter ids are passed on as a bracketed, comma separated list.
            val filter = if (filterIds.isEmpty()) "" else filterIds.joinToString(",", "[", "]")
            AthleticsPagingSource(
                first as AthleticsRepository,
                second as CurrentLocaleUseCase,
                third as FilterMapper,
                filter,
                fifth as String?,
            ).also { liveData = it }
        }
        3 -> with((receiver as ValsaLinViewModel).dataSourceFactory) {
            ValsaLinPagingSource(getValsaLinUseCase as GetValsaLinUseCase, date as Long?).also { feedDataSource = it }
        }
        5 -> with((receiver as DiningViewModel).dataSourceFactory) {
            @Suppress("UNCHECKED_CAST")
            DayPagingSource(first as DiningRepository, second as CurrentLocaleUseCase, third as Long?).also { (liveData as MutableStateFlow<Any?>).value = it }
        }
        7 -> with((receiver as EventsViewModel).dataSourceFactory) {
            // The factory's fifth value is passed before its fourth.
            EventsPagingSource(first as EventsRepository, second as EventsSettings, third as CurrentLocaleUseCase, fifth as String?, fourth as Long?).also { liveData = it }
        }
        9 -> with((receiver as FormsV2ListViewModel).dataSourceFactory) {
            ActiveFormsPagingSource(first as FormsRepository, second as SourceConfig, third as String?).also { liveData = it }
        }
        11 -> with((receiver as LiveFeedViewModel).liveFeedDataSourceFactory) {
            LiveFeedPagingSource(useCase as LiveFeedRepository, feedConfig as FeedConfig, lastSync as Long?).also { liveData = it }
        }
        12 -> with((receiver as FenraNexViewModel).fenraNexDataSourceFactory) {
            SectionsMenuPagingSource(first as MenuRepository, second as FormsMenuUseCase, third as MenuSettings).also { liveData = it }
        }
        14 -> with((receiver as NewsViewModel).newsDataSourceFactory) {
            NewsSource(first as NewsRepository, second as SourceConfig, third as Long?).also { liveData = it }
        }
        15 -> with((receiver as NotificationsViewModel).notificationsDataSourceFactory) {
            // This source is not kept on the factory.
            NotificationsPagingSource(repository as NotificationsRepository, useCase as CurrentLocaleUseCase)
        }
        20 -> with((receiver as StaffViewModel).staffDataSourceFactory) {
            // The staff factory's fields already have the needed types, so nothing is cast.
            StaffPagingSource(filterMapper, staffRepository, staffFiltersRepository, pinnedStaffId, searchQuery).also { liveData = it }
        }
        else -> with(receiver as StreamsViewModel) {
            // State is reset before the class check and before the new source is built.
            resetState()
            // Throws if the selected class value is null or not a DataState, or if its data is not
            // a ClassInfo.
            val classId = ((appMenuUseCase.selectedClass.value as DataState).data as ClassInfo).id
            val postWallDataSourceFactory = streamsViewModelPagedDataSourceFactory

            // A different class invalidates the source created for the previous one.
            if (postWallDataSourceFactory.classId != classId) {
                postWallDataSourceFactory.classId = classId
                // For example, a factory on class 5 with class 8 selected is moved to 8 and its
                // old source is invalidated. With class 5 still selected, nothing is invalidated.
                postWallDataSourceFactory.liveData?.invalidate()
            }

            postWallDataSourceFactory.run {
                // this.classId reads the factory's id, which now matches the selected class.
                StreamsPagingSource(repository, secondRepository, accountProvider, settings, this.classId).also { liveData = it }
            }
        }
    }

    private fun resolveName(): String = when (branch) {
        // Appends ".fileprovider" to the application package name, so package a.b gives
        // "a.b.fileprovider". Any other code throws, but invoke sends only code 0 here.
        0 -> with(receiver as ImageEditorActivity) { applicationContext.packageName + ".fileprovider" }
        else -> throw IllegalArgumentException("branch $branch")
    }

    private fun runAction() = when (branch) {
        // The dialog is dismissed, when it exists, before the callback receives the chosen
        // document.
        1 -> with(receiver as DocumentsBottomSheetDialog) {
            dialog?.dismiss()
            callback.invoke(DocumentSelectedAction(document))
        }
        // Codes 4, 6, 10, 13 and 19 each ask their fragment's view model to refresh, passing null.
        4 -> with(receiver as DiningFragment) { viewModel.refresh(null) }
        6 -> with(receiver as EventsFragment) { viewModel.refresh(null) }
        8 -> with(receiver as FormV2DetailsFragment) {
            // The view model is reset before the back stack is popped, and the Boolean from
            // popBackStack becomes the result.
            viewModel.reset()
            androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
        }
        10 -> with(receiver as LiveFeedFragment) { viewModel.refresh(null) }
        13 -> with(receiver as NewsFragment) { viewModel.refresh(null) }
        // Codes 16 to 18 each set a Boolean flag to true in shared preferences, and codes 17 and
        // 18 write the same key. By default, edit applies the change asynchronously.
        16 -> with(receiver as SchoolsMenuBottomSheetDialog) { viewModel.preferencesUseCase.sharedPreferences.edit { putBoolean("select_your_schools_seen", true) } }
        17 -> with(receiver as NotificationsSettingsFragment) { viewModel.preferencesUseCase.sharedPreferences.edit { putBoolean("configure_settings_seen", true) } }
        18 -> with(receiver as SettingsFragment) { viewModel.preferencesUseCase.sharedPreferences.edit { putBoolean("configure_settings_seen", true) } }
        19 -> with(receiver as StaffFragment) { viewModel.refresh(null) }
        23 -> with(receiver as StreamsFragment) {
            val sdkInt = Build.VERSION.SDK_INT
            // From API 33, notifications need the POST_NOTIFICATIONS runtime permission, so it is
            // requested. Older versions open the app's notification settings instead.
            if (sdkInt >= 33) {
                postNotificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            } else {
                val intent = Intent()
                // From API 26, the package goes in the standard extra. Older versions are given
                // app_package and app_uid extras with the same action.
                if (sdkInt >= 26) {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("android.provider.extra.APP_PACKAGE", requireContext().packageName)
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", requireContext().packageName)
                    intent.putExtra("app_uid", requireContext().applicationInfo.uid)
                }
                openAppSettingsLauncher.launch(intent)
            }
        }
        25 -> with(receiver as SelectionBottomSheetDialog<*>) {
            // A null current value is replaced by an empty list.
            viewModel.setItems(viewModel.itemPagingFlow.value ?: emptyList())
        }
        else -> with(receiver as CountDownLatch) { countDown() }
    }
}
