/*
 * The first commit's imports of ViewModelFactoryProvider that name no class the build holds under
 * that name: the factory imports the class it builds under some of these names as an alias, and
 * builds the others' calls from other classes. Each goes back into the factory's imports when its
 * name is written. Out of the build (README, "Pieces of files moved beside their file").
 */
package app.di

import app.chat.ChatThreadLoader
import app.chat.ui.MessageFormatter
import app.core.UseCaseAdapter
import app.data.DataSourceWrapper
import app.dates.DateParser
import app.feed.FeedRepository
import app.sytalix.FormsV2MenuRepository
import app.sytalix.FormsV2UseCase
import app.sytalix.GetActiveFormsV2OnMenuUseCase
import app.login.AttemptCounter
import app.modules.api.ModuleMapper
import app.network.DownloadClient
import app.network.SessionClient
import app.notifications.settings.PushSettingsRepository
import app.pbis.PointsRepository
import app.pbis.data.PbisRepository
import app.school.SchoolSelectionHolder
import app.school.store.SchoolsStore
import app.settings.LanguageSelectionRepository
import app.settings.data.AppSettingsRepository
import app.shared.CompositeUseCase
import app.staff.StaffSearchUseCase
import app.time.TimeProvider
import app.translations.TranslationsRepository
import app.usecases.ListUseCase
import app.usecases.MessagesUseCase
