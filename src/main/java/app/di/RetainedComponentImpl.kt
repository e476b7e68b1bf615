/*
 * Builds the activity-retained component from the singleton component and a
 * SavedStateHandleHolder; from that component the activity component builder is made. The retained
 * lifecycle and the PermissionChecker are each wrapped in DoubleCheck, so each is created lazily
 * on first get and then reused by the same retained component.
 */
package app.di

import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Builder of the activity-retained component: ActivityRetainedComponentManager asks the singleton
 * component for it and hands it the activity's SavedStateHandleHolder.
 */
class RetainedComponentBuilder(val appComponent: AppComponentImpl) : ActivityRetainedComponentBuilder {
    /**
     * Null until savedStateHandleHolder() is called.
     */
    var savedStateHandleHolder: SavedStateHandleHolder? = null

    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): RetainedComponentBuilder {
        // Throws NullPointerException on null before storing.
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder)
        return this
    }

    override fun build(): ActivityRetainedComponent {
        // IllegalStateException naming SavedStateHandleHolder if the setter was skipped.
        checkNotNull(savedStateHandleHolder) { SavedStateHandleHolder::class.java.canonicalName + " must be set" }
        return RetainedComponentImpl(appComponent.self, savedStateHandleHolder)
    }
}

/**
 * The activity-retained component: lives as long as the activity's ViewModelStore, so its scoped
 * bindings (the kind-0 provider) survive configuration changes.
 */
class RetainedComponentImpl(
    @JvmField val appComponent: AppComponentImpl,
    @JvmField val savedStateHandleHolder: SavedStateHandleHolder? = null,
) : ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    GeneratedComponent {

    /**
     * Equal to this; given to the activity component builder.
     */
    @JvmField
    val self: RetainedComponentImpl = this

    @JvmField
    val provideActivityRetainedLifecycleProvider: javax.inject.Provider<ActivityRetainedLifecycle> =
        DoubleCheck.provider<Provider<ActivityRetainedLifecycle>, ActivityRetainedLifecycle>(object : Provider<ActivityRetainedLifecycle> {
            // Runs only once, on the first get through the DoubleCheck wrapper.
            override fun get(): ActivityRetainedLifecycle = RetainedLifecycleImpl()
        })

    // Kind 0, id 0 of the switching provider: the retained-scoped PermissionChecker.
    @JvmField
    val permissionCheckerProvider: Provider<Any?> = DoubleCheck.provider(ViewModelFactoryProvider<Any?>(appComponent, this, 0, 0))

    /**
     * A new builder per call; every activity component it builds shares this retained component
     * and its cached providers.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = ActivityComponentBuilderImpl(appComponent, self)

    /**
     * The cached lifecycle from the provider above.
     */
    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = provideActivityRetainedLifecycleProvider.get()
}
