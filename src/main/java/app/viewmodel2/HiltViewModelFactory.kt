/*
 * Builds Android ViewModel instances for a ViewModelProvider, choosing one of two paths by the
 * integer type given at construction. With type 0 the source must be a ComponentBuilderImpl: each
 * create call stores a fresh SavedStateHandle and event emitter on that builder, builds a
 * ServiceProviders graph, fills a map from fully qualified class names to providers, and asks the
 * provider registered under the requested class's name for the instance. With any other type the
 * source must be a Context, and the call returns a d_2 built from a new RetainedComponentImpl and
 * a holder for the extras. Both paths need CreationExtras, so the one-argument create always
 * throws.
 */
package app.viewmodel2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.attachments.util.AttachmentUtils
import app.builder.ComponentBuilder
import app.builderimpl.ComponentBuilderImpl
import app.callback.CreationCallback
import app.di.AppComponentImpl
import app.di.RetainedComponentImpl
import app.di.ServiceProviders
import app.drawable.DrawableUtils
import app.forms.ActiveFormMapper
import app.inject.InstanceProvider
import app.livefeed.EnabledCallbackOwner
import app.livefeed.LiveFeedMapper
import app.maps.MapBuilder
import app.navargs.NavArgsUtils
import app.selectiondialog.MappingUtils
import app.socket.SubscriptionUtils
import app.ui2.UiHelpers
import com.google.android.gms.internal.measurement.m1_2
import dagger.hilt.android.internal.managers.c_2
import dagger.hilt.android.internal.managers.d_2
import dagger.hilt.android.internal.managers.i_2
import java.io.Closeable
import java.util.Collections

/**
 * The suppression covers the casts to T in both create paths; T is erased, so neither cast is
 * checked at run time and a mismatched result only fails where the caller uses it.
 */
@Suppress("UNCHECKED_CAST")
class HiltViewModelFactory : ViewModelProvider.Factory {
    /**
     * Read according to type: the type-0 path casts it to ComponentBuilderImpl and writes into it
     * on every call, so that builder is state shared by all view models this factory creates;
     * other types cast it to Context.
     */
    @JvmField
    val source: Any?

    @JvmField
    val type: Int

    @JvmField
    val extra: Any?

    constructor(type: Int, extra: Any?, source: Any?) {
        // Only 0 is singled out by create; every other value, negative ones included, falls to the
        // else branch, so a type of 1 and a type of 7 both take the Context path.
        this.type = type
        this.extra = extra
        this.source = source
    }

    /**
     * Both branches throw the same exception, so this factory never builds a view model without
     * CreationExtras; callers must use the two-argument overload below.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (type) {
            0 -> throw UnsupportedOperationException(
                "Factory.create(String) is unsupported.  This Factory requires "
                        + "`CreationExtras` to be passed into `create` method.")
            else -> throw UnsupportedOperationException(
                "Factory.create(String) is unsupported.  This Factory requires "
                        + "`CreationExtras` to be passed into `create` method.")
        }
    }

    /**
     * Dispatches on type. Type 0 resolves the requested class through a name-keyed provider map
     * that is rebuilt on every call; other types ignore modelClass entirely and return a d_2
     * instance.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {

        when (type) {
            0 -> {
                // A new emitter for each call; its clear method is registered on the finished view
                // model at the end of this branch, so clearing that view model also clears this
                // emitter.
                val eventEmitter = EventEmitterLambda()

                // A null source passes this cast and the next one, then fails at the non-null
                // assertion below with NullPointerException; a source of any other type fails here
                // with ClassCastException.
                val componentBuilder = source as ComponentBuilder?

                val savedStateHandle = extras.createSavedStateHandle()

                val builder = componentBuilder as ComponentBuilderImpl?

                builder!!.savedStateHandle = savedStateHandle
                // The builder is the factory's single source object, so each call overwrites the
                // handle and emitter stored by the previous call; after two create calls it holds
                // only those of the second.
                builder.eventEmitter = eventEmitter

                // A fresh graph for each call: the two components are read from the builder, the
                // helper objects are new instances, and savedStateHandle goes in last. The
                // nullable casts let a null component through as null but throw ClassCastException
                // for any other implementation.
                val viewModelComponent = ServiceProviders(
                    builder.appComponent as AppComponentImpl?,
                    builder.retainedComponent as RetainedComponentImpl?,
                    AttachmentUtils(),
                    MappingUtils(),
                    SubscriptionUtils(),
                    SubscriptionUtils(),
                    AttachmentUtils(),
                    AttachmentUtils(),
                    MappingUtils(),
                    LiveFeedMapper(
                        1
                    ),
                    AttachmentUtils(),
                    ActiveFormMapper(
                        4
                    ),
                    LiveFeedMapper(
                        7
                    ),
                    LiveFeedMapper(
                        13
                    ),
                    ActiveFormMapper(
                        17
                    ),
                    ActiveFormMapper(
                        24
                    ),
                    SubscriptionUtils(),
                    ActiveFormMapper(
                        23
                    ),
                    UiHelpers(),
                    EnabledCallbackOwner(0),
                    savedStateHandle
                )

                // The graph built above and ViewModelFactoryProvider's class go to m1_2.m, and its
                // result must be a ServiceProviders or this cast throws ClassCastException; every
                // provider read below comes from this result, not directly from
                // viewModelComponent.
                val serviceProviders = m1_2.m(
                    viewModelComponent,
                    ViewModelFactoryProvider::class.java
                ) as ServiceProviders

                // Exactly 51 put calls follow, one per view model class, matching the argument
                // given here. All keys are distinct strings, so no put replaces another; adding a
                // key equal to an earlier one would silently overwrite that entry.
                val buildMap = MapBuilder(51)

                // Every key must equal Class.getName() of the requested class exactly, or the
                // lookup below returns null. For example, HomeViewModel::class.java.name gives
                // "com.branelor.media.home.ui.HomeViewModel". A nested class would use '$' rather
                // than '.' before its own name.
                val announcementDetailKey = "com.branelor.rooms.streams.ui.announcements.AnnouncementDetailViewModel"

                // The view model itself is only obtained later, through get on the one provider
                // whose key matches the requested class, so of the 51 entries only that one is
                // asked for an instance in a given call.
                val athleticsViewModelProvider = serviceProviders.athleticsProvider

                buildMap.map.put(announcementDetailKey, athleticsViewModelProvider)

                val announcementsNotificationsKey = "com.branelor.media.settings.ui.AnnouncementsNotificationsViewModel"

                val formsProvider = serviceProviders.formsProvider

                buildMap.map.put(announcementsNotificationsKey, formsProvider)

                val athleticsKey = "com.branelor.media.athletics.ui.AthleticsViewModel"

                val menusProvider = serviceProviders.menusProvider

                buildMap.map.put(athleticsKey, menusProvider)

                val attachmentViewKey = "com.branelor.attachments.AttachmentViewViewModel"

                val calendarProvider = serviceProviders.calendarProvider

                buildMap.map.put(attachmentViewKey, calendarProvider)

                val attachmentsDialogKey = "com.branelor.attachments.AttachmentsDialogViewModel"

                val mapperProvider = serviceProviders.mapperProvider

                buildMap.map.put(attachmentsDialogKey, mapperProvider)

                val behaviorKey = "com.branelor.pbis.behavior.BehaviorViewModel"

                val behaviorViewModelProvider = serviceProviders.behaviorViewModelProvider

                buildMap.map.put(behaviorKey, behaviorViewModelProvider)

                val classInfoKey = "com.branelor.rooms.classinfo.ui.ClassInfoViewModel"

                val classInfoViewModelProvider = serviceProviders.classInfoViewModelProvider

                buildMap.map.put(classInfoKey, classInfoViewModelProvider)

                val classworkListKey = "com.branelor.classwork.ui.ClassworkListViewModel"

                val classworkListViewModelProvider = serviceProviders.classworkListViewModelProvider

                buildMap.map.put(classworkListKey, classworkListViewModelProvider)

                val valsaLinKey = "com.branelor.media.combined.feed.ui.ValsaLinViewModel"

                val valsaLinViewModelProvider = serviceProviders.valsaLinViewModelProvider

                buildMap.map.put(valsaLinKey, valsaLinViewModelProvider)

                val consultTermsOfUseKey = "com.branelor.media.settings.ui.ConsultTermsOfUseViewModel"

                val consultTermsOfUseViewModelProvider =
                    serviceProviders.consultTermsOfUseViewModelProvider

                buildMap.map.put(consultTermsOfUseKey, consultTermsOfUseViewModelProvider)

                val diningKey = "com.branelor.media.dining.ui.DiningViewModel"

                val diningViewModelProvider = serviceProviders.diningViewModelProvider

                buildMap.map.put(diningKey, diningViewModelProvider)

                val documentDetailsKey = "com.branelor.materials.documents.ui.DocumentDetailsViewModel"

                val documentDetailsViewModelProvider = serviceProviders.documentDetailsViewModelProvider

                buildMap.map.put(documentDetailsKey, documentDetailsViewModelProvider)

                val documentPreviewKey = "com.branelor.materials.documents.ui.DocumentPreviewViewModel"

                val documentPreviewViewModelProvider = serviceProviders.documentPreviewViewModelProvider

                buildMap.map.put(documentPreviewKey, documentPreviewViewModelProvider)

                val documentsListKey = "com.branelor.materials.documents.ui.DocumentsListViewModel"

                val documentsListViewModelProvider = serviceProviders.documentsListViewModelProvider

                buildMap.map.put(documentsListKey, documentsListViewModelProvider)

                val eSignatureEmailValidationKey = "com.branelor.media.sytalix.details.ESignatureEmailValidationViewModel"

                val eSignatureEmailValidationViewModelProvider =
                    serviceProviders.eSignatureEmailValidationViewModelProvider

                buildMap.map.put(eSignatureEmailValidationKey, eSignatureEmailValidationViewModelProvider)

                val eventsKey = "com.branelor.media.events.ui.EventsViewModel"

                val eventsViewModelProvider = serviceProviders.eventsViewModelProvider

                buildMap.map.put(eventsKey, eventsViewModelProvider)

                val formV2DetailsKey = "com.branelor.media.sytalix.details.FormV2DetailsViewModel"

                val formV2DetailsViewModelProvider = serviceProviders.formV2DetailsViewModelProvider

                buildMap.map.put(formV2DetailsKey, formV2DetailsViewModelProvider)

                val formsV2ListKey = "com.branelor.media.sytalix.ui.FormsV2ListViewModel"

                val formsV2ListViewModelProvider = serviceProviders.formsV2ListViewModelProvider

                buildMap.map.put(formsV2ListKey, formsV2ListViewModelProvider)

                val formsKey = "com.branelor.media.forms.ui.FormsViewModel"

                val formsViewModelProvider = serviceProviders.formsViewModelProvider

                buildMap.map.put(formsKey, formsViewModelProvider)

                val homeKey = "com.branelor.media.home.ui.HomeViewModel"

                val homeViewModelProvider = serviceProviders.homeViewModelProvider

                buildMap.map.put(homeKey, homeViewModelProvider)

                val imageEditorKey = "com.branelor.imageeditor.ImageEditorViewModel"

                val imageEditorViewModelProvider = serviceProviders.imageEditorViewModelProvider

                buildMap.map.put(imageEditorKey, imageEditorViewModelProvider)

                val languageSelectionKey = "com.branelor.auth.login.ui.LanguageSelectionViewModel"

                val languageSelectionViewModelProvider = serviceProviders.languageSelectionViewModelProvider

                buildMap.map.put(languageSelectionKey, languageSelectionViewModelProvider)

                val liveFeedKey = "com.branelor.media.livefeed.ui.LiveFeedViewModel"

                val liveFeedViewModelProvider = serviceProviders.liveFeedViewModelProvider

                buildMap.map.put(liveFeedKey, liveFeedViewModelProvider)

                val loginKey = "com.branelor.auth.login.ui.LoginViewModel"

                val loginViewModelProvider = serviceProviders.loginViewModelProvider

                buildMap.map.put(loginKey, loginViewModelProvider)

                val mainActivityKey = "com.branelor.app.main.activity.MainActivityViewModel"

                val mainActivityViewModelProvider = serviceProviders.mainActivityViewModelProvider

                buildMap.map.put(mainActivityKey, mainActivityViewModelProvider)

                val messagesListKey = "com.branelor.chat.ui.MessagesListViewModel"

                val messagesListViewModelProvider = serviceProviders.messagesListViewModelProvider

                buildMap.map.put(messagesListKey, messagesListViewModelProvider)

                val messagesNotificationsKey = "com.branelor.media.settings.ui.MessagesNotificationsViewModel"

                val messagesNotificationsViewModelProvider = serviceProviders.messagesNotificationsViewModelProvider

                buildMap.map.put(messagesNotificationsKey, messagesNotificationsViewModelProvider)

                val messagesThreadAttachmentsKey = "com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel"

                val messagesThreadAttachmentsViewModelProvider =
                    serviceProviders.messagesThreadAttachmentsViewModelProvider

                buildMap.map.put(messagesThreadAttachmentsKey, messagesThreadAttachmentsViewModelProvider)

                val messagesThreadDetailsKey = "com.branelor.chat.ui.messageinfo.MessagesThreadDetailsViewModel"

                val messagesThreadDetailsViewModelProvider = serviceProviders.messagesThreadDetailsViewModelProvider

                buildMap.map.put(messagesThreadDetailsKey, messagesThreadDetailsViewModelProvider)

                val messagesThreadMembersKey = "com.branelor.chat.ui.MessagesThreadMembersViewModel"

                val messagesThreadMembersViewModelProvider =
                    serviceProviders.messagesThreadMembersViewModelProvider

                buildMap.map.put(messagesThreadMembersKey, messagesThreadMembersViewModelProvider)

                val messagesThreadKey = "com.branelor.chat.ui.MessagesThreadViewModel"

                val messagesThreadViewModelProvider = serviceProviders.messagesThreadViewModelProvider

                buildMap.map.put(messagesThreadKey, messagesThreadViewModelProvider)

                val newsKey = "com.branelor.media.news.ui.NewsViewModel"

                val newsViewModelProvider = serviceProviders.newsViewModelProvider

                buildMap.map.put(newsKey, newsViewModelProvider)

                val notificationsKey = "com.branelor.media.notifications.ui.NotificationsViewModel"

                val notificationsViewModelProvider = serviceProviders.notificationsViewModelProvider

                buildMap.map.put(notificationsKey, notificationsViewModelProvider)

                // This key and the one above share the simple name NotificationsViewModel and
                // differ only in package, so the map must be keyed by the full name; keyed by
                // simpleName, the later put would replace the earlier one.
                val settingsNotificationsKey = "com.branelor.media.settings.ui.NotificationsViewModel"

                val settingsNotificationsViewModelProvider = serviceProviders.settingsNotificationsViewModelProvider

                buildMap.map.put(settingsNotificationsKey, settingsNotificationsViewModelProvider)

                val pagesKey = "com.branelor.media.pages.ui.PagesViewModel"

                val pagesViewModelProvider = serviceProviders.pagesViewModelProvider

                buildMap.map.put(pagesKey, pagesViewModelProvider)

                val roomsFormsDetailsKey = "com.branelor.forms.ui.details.RoomsFormsDetailsViewModel"

                val roomsFormsDetailsViewModelProvider = serviceProviders.roomsFormsDetailsViewModelProvider

                buildMap.map.put(roomsFormsDetailsKey, roomsFormsDetailsViewModelProvider)

                val roomsFormsKey = "com.branelor.forms.ui.RoomsFormsViewModel"

                val roomsFormsViewModelProvider = serviceProviders.roomsFormsViewModelProvider

                buildMap.map.put(roomsFormsKey, roomsFormsViewModelProvider)

                val roomsMenuKey = "com.branelor.pririlor.RoomsMenuViewModel"

                val roomsMenuViewModelProvider = serviceProviders.roomsMenuViewModelProvider

                buildMap.map.put(roomsMenuKey, roomsMenuViewModelProvider)

                val schoolsMenuKey = "com.branelor.media.organization.ui.SchoolsMenuViewModel"

                val schoolsMenuViewModelProvider = serviceProviders.schoolsMenuViewModelProvider

                buildMap.map.put(schoolsMenuKey, schoolsMenuViewModelProvider)

                val fenraNexKey = "com.branelor.media.menu.ui.FenraNexViewModel"

                val fenraNexViewModelProvider = serviceProviders.fenraNexViewModelProvider

                buildMap.map.put(fenraNexKey, fenraNexViewModelProvider)

                val settingsKey = "com.branelor.media.settings.ui.SettingsViewModel"

                val settingsViewModelProvider = serviceProviders.settingsViewModelProvider

                buildMap.map.put(settingsKey, settingsViewModelProvider)

                val sharedMenuKey = "com.branelor.core.ui.SharedMenuViewModel"

                val sharedMenuViewModelProvider = serviceProviders.sharedMenuViewModelProvider

                buildMap.map.put(sharedMenuKey, sharedMenuViewModelProvider)

                val staffKey = "com.branelor.media.staff.ui.StaffViewModel"

                val staffViewModelProvider = serviceProviders.staffViewModelProvider

                buildMap.map.put(staffKey, staffViewModelProvider)

                val streamsKey = "com.branelor.rooms.streams.ui.StreamsViewModel"

                val streamsViewModelProvider = serviceProviders.streamsViewModelProvider

                buildMap.map.put(streamsKey, streamsViewModelProvider)

                val submissionHistoryKey = "com.branelor.submit.assignment.SubmissionHistoryViewModel"

                val submissionHistoryViewModelProvider =
                    serviceProviders.submissionHistoryViewModelProvider

                buildMap.map.put(submissionHistoryKey, submissionHistoryViewModelProvider)

                val submitAssignmentKey = "com.branelor.submit.assignment.SubmitAssignmentViewModel"

                val submitAssignmentViewModelProvider = serviceProviders.submitAssignmentViewModelProvider

                buildMap.map.put(submitAssignmentKey, submitAssignmentViewModelProvider)

                val termsOfUseKey = "com.branelor.auth.login.ui.TermsOfUseViewModel"

                val termsOfUseViewModelProvider = serviceProviders.termsOfUseViewModelProvider

                buildMap.map.put(termsOfUseKey, termsOfUseViewModelProvider)

                val threadInfoKey = "com.branelor.chat.ui.threadinfo.ThreadInfoViewModel"

                val threadInfoViewModelProvider = serviceProviders.threadInfoViewModelProvider

                buildMap.map.put(threadInfoKey, threadInfoViewModelProvider)

                val timezoneListKey = "com.branelor.media.settings.ui.TimezoneListViewModel"

                val timezoneListViewModelProvider = serviceProviders.timezoneListViewModelProvider

                buildMap.map.put(timezoneListKey, timezoneListViewModelProvider)

                val translationsOnboardingKey = "com.branelor.auth.login.ui.TranslationsOnboardingViewModel"

                val translationsOnboardingViewModelProvider = serviceProviders.translationsOnboardingViewModelProvider

                buildMap.map.put(translationsOnboardingKey, translationsOnboardingViewModelProvider)

                val webBrowserKey = "com.branelor.core.webbrowser.WebBrowserViewModel"

                val webBrowserViewModelProvider = serviceProviders.webBrowserViewModelProvider

                buildMap.map.put(webBrowserKey, webBrowserViewModelProvider)

                // buildMap.map has been filled above, so the unmodifiable branch is the one taken
                // here; the result is a read-only view over the same map, and any write through it
                // throws UnsupportedOperationException.
                val buildOrThrow: Map<Any?, Any?> = if (buildMap.map.isEmpty()) {
                    Collections.emptyMap<Any?, Any?>()
                } else {
                    Collections.unmodifiableMap<Any?, Any?>(buildMap.map)
                }

                // A class with no entry in the map yields null here, which leads to the
                // IllegalStateException further down unless a creation callback is present.
                val className = modelClass.name

                // The nullable cast keeps null for a missing key but throws ClassCastException if
                // the stored value is not an InstanceProvider.
                val creatorProvider = buildOrThrow[className] as InstanceProvider?

                val creationCallback = extras[CreationExtrasKeys.CREATION_CALLBACK] as CreationCallback?

                val checkedProviders = m1_2.m(
                    viewModelComponent,
                    ViewModelFactoryProvider::class.java
                ) as ServiceProviders

                // No assisted-inject view models are bound, so this map is always empty.
                val emptyMap = mapOf<String, Any>()

                // Same value as className; with the map above being empty the lookup yields null,
                // so the first branch of the following if is the one that runs.
                val assistedClassName = modelClass.name

                val assistedFactory = emptyMap[assistedClassName]

                // Assigned in exactly one branch of the following if; every other outcome throws,
                // so it is definitely set once execution reaches the closeable registration.
                val viewModel: ViewModel?

                if (assistedFactory == null) {
                    // A callback is only accepted for assisted view models, so a class found in
                    // the provider map still fails when the caller supplied one; this check runs
                    // before the provider is consulted.
                    if (creationCallback != null) {
                        throw IllegalStateException(
                            NavArgsUtils.formatClassMessage(
                                modelClass,
                                StringBuilder("Found creation callback but class "),
                                " does not have an assisted factory specified in @HiltViewModel."
                            )
                        )
                    }

                    // Example: requesting the class named by the home key finds the provider
                    // stored under that key and calls get on it; a null result passes this cast
                    // and then fails at the non-null assertion where the closeable is added.
                    if (creatorProvider != null) {
                        viewModel = creatorProvider.get() as ViewModel?
                    } else {
                        // Reached when modelClass has no key in the map, such as a view model
                        // class not listed above or a listed one whose runtime name differs from
                        // its key.
                        throw IllegalStateException(
                            NavArgsUtils.formatClassMessage(
                                modelClass,
                                StringBuilder("Expected the @HiltViewModel-annotated class "),
                                " to be available in the multi-binding of @HiltViewModelMap but none was found."
                            )
                        )
                    }
                } else {
                    // A class may be registered in only one of the two maps; finding it in both
                    // raises an AssertionError rather than a state error.
                    if (creatorProvider != null) {
                        throw AssertionError(
                            NavArgsUtils.formatClassMessage(
                                modelClass,
                                StringBuilder("Found the @HiltViewModel-annotated class "),
                                " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                            )
                        )
                    }

                    // An assisted view model can only be built through the caller's callback, so a
                    // missing callback stops creation here.
                    if (creationCallback == null) {
                        throw IllegalStateException(
                            NavArgsUtils.formatClassMessage(
                                modelClass,
                                StringBuilder("Found @HiltViewModel-annotated class "),
                                " using @AssistedInject but no creation callback was provided in CreationExtras."
                            )
                        )
                    }

                    // The callback receives the factory object and its return value becomes the
                    // view model; a result that is not a ViewModel throws ClassCastException at
                    // this cast.
                    viewModel = creationCallback.invoke(assistedFactory) as ViewModel?
                }

                // The method reference becomes a Closeable whose close calls eventEmitter.clear,
                // tying the emitter created at the top of this branch to the view model's
                // lifetime.
                val closeable = Closeable(eventEmitter::clear)

                // ViewModel.addCloseable makes the lifecycle library close this object when the
                // view model is cleared; it is added only after creation succeeds, so an exception
                // thrown earlier leaves the emitter unregistered.
                viewModel!!.addCloseable(closeable)

                // T is erased, so a view model of another class returned by a provider passes this
                // cast and only fails when the caller uses it as T.
                return viewModel as T
            }

            else -> {
                // The extras for this call are stored on a new holder, which is handed to d_2
                // together with the component below.
                val extrasHolder = i_2()

                extrasHolder.a = extras

                // A null or non-Context source throws at this cast. The application context is
                // used, so the lookup below starts from the same application whatever Context the
                // factory was given.
                val applicationContext = (source as Context).applicationContext
                // The application object derived from the context and c_2's class are passed to
                // m1_2.m, and the result must be an AppComponentImpl or the cast throws
                // ClassCastException.
                val entryPoint = m1_2.m(
                    DrawableUtils.applicationOf(applicationContext),
                    c_2::class.java
                ) as AppComponentImpl

                // A new RetainedComponentImpl is built from the application component's self value
                // on every call, so two create calls never share one.
                val component: RetainedComponentImpl = RetainedComponentImpl(entryPoint.self)

                // modelClass is not consulted on this path: every call returns a new d_2, cast
                // unchecked to T, so the caller must request a type that d_2 satisfies.
                return d_2(component, extrasHolder) as T
            }
        }
    }
}
