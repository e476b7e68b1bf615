/*
 * Hilt's activity level. The builder takes the activity and builds ActivityComponentImpl, which
 * serves the view-model factory and the fragment and view component builders, and injects
 * MainActivity's fields. build must follow activity(); otherwise checkNotNull throws
 * IllegalStateException naming Activity. The same app and retained components are passed down to
 * every child builder, so retained-scoped objects are shared below one retained component.
 */
package app.di

import android.app.Activity
import app.badges.socket.BadgeSubscriptionManager
import app.download.PermissionChecker
import com.branelor.app.main.activity.MainActivity
import com.branelor.app.main.activity.MainActivityEntryPoint
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.imageeditor.ImageEditorActivityEntryPoint
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.Provider
import app.builderimpl.ComponentBuilderImpl
import notifications.MessageReceivedHandler

/**
 * Builder of the activity component; it holds the parent components it will hand on.
 */
class ActivityComponentBuilderImpl(
    val appComponent: AppComponentImpl,
    val retainedComponent: RetainedComponentImpl,
) : ActivityComponentBuilder {
    /**
     * Stays null until activity() is called.
     */
    var activity: Activity? = null

    override fun activity(activity: Activity): ActivityComponentBuilderImpl {
        // Preconditions.checkNotNull throws NullPointerException on a null activity, so a null is
        // never stored.
        this.activity = Preconditions.checkNotNull(activity)
        return this
    }

    override fun build(): ActivityComponent {
        // Kotlin's checkNotNull throws IllegalStateException with this message when activity() was
        // skipped.
        checkNotNull(activity) { Activity::class.java.canonicalName + " must be set" }
        return ActivityComponentImpl(appComponent, retainedComponent, activity!!)
    }
}

/**
 * The activity component: gives the activity its view-model factory (the 51 view-model keys and
 * the view-model component builder), injects MainActivity, and builds fragment and view components.
 */
class ActivityComponentImpl(
    @JvmField val appComponent: AppComponentImpl,
    @JvmField val retainedComponent: RetainedComponentImpl,
    @JvmField val activity: Activity,
) : ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    MainActivityEntryPoint,
    ImageEditorActivityEntryPoint,
    GeneratedComponent {

    /**
     * The same object as this, kept as a field so child builders receive this component.
     */
    @JvmField
    val self: ActivityComponentImpl = this

    // Same retained-scoped provider; fragments read it through the activity component.
    @JvmField
    val permissionCheckerProvider: Provider<Any?> = retainedComponent.permissionCheckerProvider

    /**
     * Each call builds a new factory from the current key map and a new view-model component
     * builder.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, ComponentBuilderImpl(appComponent, retainedComponent))

    override fun getViewModelKeys(): Map<Class<*>, Boolean> {
        // Keys are class-name strings, each mapped to true. A repeated name collapses into one
        // entry, and LazyClassKeyMap presents the map under the Class-keyed type that the method
        // declares.
        val keys = LinkedHashMap<String, Boolean>(ServiceProviders.VIEW_MODEL_KEYS.size)
        for (key in ServiceProviders.VIEW_MODEL_KEYS) {
            keys[key] = true
        }
        return LazyClassKeyMap.of(keys)
    }

    /**
     * A new builder on each call, tied to the same app and retained components.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = ComponentBuilderImpl(appComponent, retainedComponent)

    /**
     * Passing self lets every fragment component reach this activity component and its factory.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = FragmentComponentBuilderImpl(appComponent, retainedComponent, self)

    override fun viewComponentBuilder(): ViewComponentBuilder = ViewComponentBuilderImpl(appComponent, retainedComponent, self)

    override fun injectMainActivity(mainActivity: MainActivity) {
        // The DoubleCheck-wrapped retained provider gives the same PermissionChecker for as long
        // as the retained component lives. A value of another type throws ClassCastException at
        // this cast.
        mainActivity.permissionsManager = retainedComponent.permissionCheckerProvider.get() as PermissionChecker
        // These two come from the singleton component's providers and are cast the same way.
        mainActivity.badgesNotifier = appComponent.badgeSubscriptionManagerProvider.get() as BadgeSubscriptionManager
        mainActivity.notificationHandler = appComponent.messageReceivedHandlerProvider.get() as MessageReceivedHandler
    }

    // The image editor has no field for the component to set.
    override fun injectImageEditorActivity(imageEditorActivity: ImageEditorActivity) {
    }
}
