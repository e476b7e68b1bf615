/*
 * Hilt's fragment level and the view-with-fragment level below it. Each builder takes one required
 * object, checks it, and passes all parent components on. FragmentComponentImpl forwards its
 * view-model factory to the activity component. It also carries the fragment entry-point
 * interfaces, so generated fragments can cast it.
 */
package app.di

import androidx.fragment.app.Fragment
import android.view.View
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions

/**
 * Builder of the fragment component, holding the three parent components.
 */
class FragmentComponentBuilderImpl(
    val appComponent: AppComponentImpl,
    val retainedComponent: RetainedComponentImpl,
    val activityComponent: ActivityComponentImpl,
) : FragmentComponentBuilder {
    /**
     * Null until fragment() is called.
     */
    var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): FragmentComponentBuilderImpl {
        // Throws NullPointerException on null before storing.
        this.fragment = Preconditions.checkNotNull(fragment)
        return this
    }

    override fun build(): FragmentComponent {
        // IllegalStateException naming Fragment if fragment() was never called.
        checkNotNull(fragment) { Fragment::class.java.canonicalName + " must be set" }
        return FragmentComponentImpl(appComponent, retainedComponent, activityComponent, fragment!!)
    }
}

/**
 * The fragment component. The Hilt_X fragments cast it to their entry-point interfaces and read
 * the singleton component under both of its names (`appComponent`, `singletonComponent`) and the
 * activity component.
 */
class FragmentComponentImpl(
    @JvmField val appComponent: AppComponentImpl,
    @JvmField val retainedComponent: RetainedComponentImpl,
    @JvmField val activityComponent: ActivityComponentImpl,
    @JvmField val fragment: Fragment,
) : FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    // The entry points that the Hilt_ fragments cast this component to. None declares a method:
    // the fragments set their injected fields themselves.
    app.adapters.diff.LoginPhoneFragmentComponent,
    app.adapters.diff.LoginUserPasswordFragmentComponent,
    app.attachments.AttachmentsEvent,
    app.chat.messages.MessagesThreadAttachmentsFragmentEntryPoint,
    app.chat.thread.RemoveMessageFlagBottomSheetDialogEntryPoint,
    app.chat.thread.ReportMessageFragmentEntryPoint,
    app.chat.threaddetails.MessagesThreadDetailsFragmentEntryPoint,
    app.chat.threadinfo.ThreadInfoFragmentEntryPoint,
    app.documents.coroutines.DocumentDetailsFragment_GeneratedInjector,
    app.documents.coroutines.DocumentPreviewFragment_GeneratedInjector,
    app.documents.coroutines.DocumentsBottomSheetDialog_GeneratedInjector,
    app.documents.coroutines.DocumentsFragment_GeneratedInjector,
    app.events.ui.EventsComponent,
    app.forms.details2.ESignatureEmailValidationFragmentInjector,
    app.forms.details2.FormV2DetailsFragmentInjector,
    app.forms2.FormsComponent,
    app.login.flow.LanguageSelectionFragmentComponent,
    app.login.flow.LoginFragmentComponent,
    app.login.flow.StaffUserDialogComponent,
    app.login.flow.TermsOfUseFragmentComponent,
    app.login.flow.TranslationsOnboardingDialogFragmentComponent,
    app.sytalix.list.FormsV2ListFragmentEntryPoint,
    attachments.AttachmentViewerFragmentInjector,
    attachments.AttachmentsBottomSheetDialogInjector,
    attachments.InsertLinkBottomSheetDialogInjector,
    behavior.BehaviorActivityLogFragmentGeneratedInjector,
    behavior.BehaviorFragmentGeneratedInjector,
    behavior.StudentNotesFragmentGeneratedInjector,
    behavior.StudentOverviewFragmentGeneratedInjector,
    chatgenerated.MessagesListFragmentComponent,
    chatgenerated.MessagesThreadFragmentComponent,
    chatgenerated.MessagesThreadMembersFragmentComponent,
    classworklist.ClassworkListFragmentComponent,
    dining.ui.DiningFragmentComponent,
    disclosure.DisclosureComponent,
    forms.EnabledCallbackOwner,
    forms.rooms.RoomsCompleteFormsFragmentInjector,
    forms.rooms.RoomsFormsFragmentInjector,
    forms.rooms.RoomsPendingFormsFragmentInjector,
    home.HomeFragmentEntryPoint,
    livefeed.LiveFeedFragmentEntryPoint,
    menu.SectionsMenuFragmentComponent,
    news.NewsFragmentComponent,
    notifications.NotificationsFragmentComponent,
    pages.PagesEntryPoint,
    quarerio.StaffDetailBottomSheetGeneratedInjector,
    roomsmenu.RoomsMenuFragmentComponent,
    schoolsmenu.SchoolsMenuEntryPoint,
    settings.AnnouncementsNotificationsEntryPoint,
    settings.ConsultTermsOfUseEntryPoint,
    settings.MessagesNotificationsEntryPoint,
    settings.NotificationsSettingsComponent,
    settings.SettingsComponent,
    settings.TimezoneListComponent,
    staff.StaffComponent,
    webbrowser.WebBrowserFragmentInjector,
    GeneratedComponent {

    // The same object as appComponent, exposed under a second field name.
    @JvmField
    val singletonComponent: AppComponentImpl = appComponent

    // Equal to this; handed to the child builder below.
    @JvmField
    val self: FragmentComponentImpl = this

    // Each call asks the activity component, which builds a new factory from its key map.
    // Fragments therefore use the same keys as their activity.
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.getHiltInternalFactoryFactory()

    // A new builder per call, carrying all three parent components.
    override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
        ViewWithFragmentComponentBuilderImpl(appComponent, retainedComponent, activityComponent, self)
}

/**
 * Builder of a view inside a fragment; it adds the fragment component to the chain.
 */
class ViewWithFragmentComponentBuilderImpl(
    val appComponent: AppComponentImpl,
    val retainedComponent: RetainedComponentImpl,
    val activityComponent: ActivityComponentImpl,
    val fragmentComponent: FragmentComponentImpl,
) : ViewWithFragmentComponentBuilder {
    /**
     * Null until view() is set.
     */
    var view: View? = null

    override fun view(view: View): ViewWithFragmentComponentBuilderImpl {
        // Throws NullPointerException on null before storing.
        this.view = Preconditions.checkNotNull(view)
        return this
    }

    override fun build(): ViewWithFragmentComponent {
        // IllegalStateException naming View if view() was skipped.
        checkNotNull(view) { View::class.java.canonicalName + " must be set" }
        return ViewWithFragmentComponentImpl(appComponent, retainedComponent, activityComponent, fragmentComponent, view!!)
    }
}

/**
 * Holds its four parents and the view. It declares no methods, so it provides nothing of its own.
 */
class ViewWithFragmentComponentImpl(
    @JvmField val appComponent: AppComponentImpl,
    @JvmField val retainedComponent: RetainedComponentImpl,
    @JvmField val activityComponent: ActivityComponentImpl,
    @JvmField val fragmentComponent: FragmentComponentImpl,
    @JvmField val view: View,
) : ViewWithFragmentComponent, GeneratedComponent
