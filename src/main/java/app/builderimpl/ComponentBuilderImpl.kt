/*
 * Hilt's view-model component builder. The factory calls savedStateHandle and viewModelLifecycle,
 * then build, which checks that both were set and passes the handle, the app component and the
 * retained component to a new ServiceProviders graph. The setters return the builder so the calls
 * chain. Each build creates fresh helper instances for its graph.
 */
package app.builderimpl

import androidx.lifecycle.SavedStateHandle
import app.attachments.util.AttachmentUtils
import app.di.AppComponentImpl
import app.di.RetainedComponentImpl
import app.di.ServiceProviders
import app.selectiondialog.MappingUtils
import app.socket.SubscriptionUtils
import app.ui2.UiHelpers
import common.AppLifecycle
import common.ViewCompatListener
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.internal.Preconditions
import mapping.ActiveFormMapper

/**
 * Builder of the view-model component: Hilt's view-model factory gives it the view model's
 * SavedStateHandle and lifecycle, then builds one ServiceProviders per view model.
 */
class ComponentBuilderImpl(
    @JvmField val appComponent: AppComponentImpl,
    @JvmField val retainedComponent: RetainedComponentImpl,
) : ViewModelComponentBuilder {
    /**
     * Stays null until savedStateHandle() runs; build throws while it is still unset.
     */
    @JvmField
    var savedStateHandle: SavedStateHandle? = null

    /**
     * Stays null until viewModelLifecycle() runs; build throws while it is still unset.
     */
    @JvmField
    var eventEmitter: ViewModelLifecycle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ComponentBuilderImpl {
        // Rejects a null handle here, when it is given, instead of later at build time.
        savedStateHandle = Preconditions.checkNotNull(handle)
        return this
    }

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ComponentBuilderImpl {
        // The same check as for the handle: a null lifecycle fails here, not in build.
        eventEmitter = Preconditions.checkNotNull(viewModelLifecycle)
        return this
    }

    override fun build(): ViewModelComponent {
        // Each check throws IllegalStateException naming the missing type. For example,
        // "androidx.lifecycle.SavedStateHandle must be set" appears when the handle was never
        // given.
        checkNotNull(savedStateHandle) { SavedStateHandle::class.java.canonicalName + " must be set" }
        checkNotNull(eventEmitter) { ViewModelLifecycle::class.java.canonicalName + " must be set" }
        // The SavedStateHandle from these extras is passed in directly, so providers read from
        // this graph see the state of the ViewModel being created.
        return ServiceProviders(
            appComponent,
            retainedComponent,
            AttachmentUtils(),
            MappingUtils(),
            SubscriptionUtils(),
            SubscriptionUtils(),
            AttachmentUtils(),
            AttachmentUtils(),
            MappingUtils(),
            ViewCompatListener(
                1
            ),
            AttachmentUtils(),
            ActiveFormMapper(
                4
            ),
            ViewCompatListener(
                7
            ),
            ViewCompatListener(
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
            AppLifecycle(0),
            savedStateHandle!!
        )
    }
}
