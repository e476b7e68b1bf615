package com.branelor.app

import android.app.Application
import androidx.work.Configuration
import app.attachments.util.AttachmentUtils
import app.di.AppComponentImpl
import app.selectiondialog.MappingUtils
import app.socket.SubscriptionUtils
import app.ui2.UiHelpers
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import mapping.ActiveFormMapper
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The app's Application (named in the manifest): owns the singleton component, which the
 * activities, fragments and view-model factories reach through GeneratedComponentManager, and
 * gives WorkManager the app's worker factory (the manifest removes WorkManager's own initializer).
 */
class BranelorApp : Application(), GeneratedComponentManager<Any>, Configuration.Provider {

    // Builds the singleton component once, on first use, from the same module objects as
    // ServiceWrapper.buildDependencies.
    private val componentManager = ApplicationComponentManager {
        AppComponentImpl(
            SubscriptionUtils(), ApplicationContextModule(this), AttachmentUtils(), SubscriptionUtils(), AttachmentUtils(),
            UiHelpers(), SubscriptionUtils(), SubscriptionUtils(), UiHelpers(), AttachmentUtils(),
            UiHelpers(), AttachmentUtils(), AttachmentUtils(), SubscriptionUtils(), ActiveFormMapper(26),
            ActiveFormMapper(21), MappingUtils(), UiHelpers(), SubscriptionUtils(), AttachmentUtils(),
            SubscriptionUtils()
        )
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory((generatedComponent() as AppComponentImpl).workerFactory())
            .build()

    override fun onCreate() {
        // The component is built before any activity asks for it.
        generatedComponent()
        super.onCreate()
    }
}
