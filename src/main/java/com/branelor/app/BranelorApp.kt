package com.branelor.app

import android.app.Application
import androidx.work.Configuration
import app.database.ServiceWrapper
import app.di.AppComponentImpl
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The app's Application (named in the manifest): owns the singleton component, which the
 * activities, fragments and view-model factories reach through GeneratedComponentManager, and
 * gives WorkManager the app's worker factory (the manifest removes WorkManager's own initializer).
 */
class BranelorApp : Application(), GeneratedComponentManager<Any>, Configuration.Provider {

    // Builds the singleton component once, on first use, through the component
    // supplier (ServiceWrapper.buildDependencies, on this application as its context).
    private val componentManager = ApplicationComponentManager { ServiceWrapper(1, this).buildDependencies() }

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
