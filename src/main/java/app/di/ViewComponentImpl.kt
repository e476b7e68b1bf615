/*
 * Builders and components for Hilt views attached to an activity and for Hilt services. Each
 * builder takes one required object, rejects null, and builds a component that only holds its
 * parents and that object. Calling build before the setter throws IllegalStateException naming the
 * missing type.
 */
package app.di

import android.app.Service
import android.view.View
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.Preconditions

/**
 * Builder of a view component under an activity, holding the three parent components.
 */
class ViewComponentBuilderImpl(
    val appComponent: AppComponentImpl,
    val retainedComponent: RetainedComponentImpl,
    val activityComponent: ActivityComponentImpl,
) : ViewComponentBuilder {
    /**
     * Null until view() is set.
     */
    var view: View? = null

    override fun view(view: View): ViewComponentBuilderImpl {
        this.view = Preconditions.checkNotNull(view)
        return this
    }

    override fun build(): ViewComponent {
        // Kotlin's checkNotNull throws IllegalStateException with this message when view() was
        // skipped.
        checkNotNull(view) { View::class.java.canonicalName + " must be set" }
        return ViewComponentImpl(appComponent, retainedComponent, activityComponent, view!!)
    }
}

/** Component of a Hilt view attached to an activity; no view of the app injects anything. */
class ViewComponentImpl(
    @JvmField val appComponent: AppComponentImpl,
    @JvmField val retainedComponent: RetainedComponentImpl,
    @JvmField val activityComponent: ActivityComponentImpl,
    @JvmField val view: View,
) : ViewComponent, GeneratedComponent

/**
 * The service builder needs only the singleton component.
 */
class ServiceComponentBuilderImpl(val appComponent: AppComponentImpl) : ServiceComponentBuilder {
    /**
     * Null until service() is called.
     */
    var service: Service? = null

    override fun service(service: Service): ServiceComponentBuilderImpl {
        this.service = Preconditions.checkNotNull(service)
        return this
    }

    override fun build(): ServiceComponent {
        // IllegalStateException naming Service if service() was skipped.
        checkNotNull(service) { Service::class.java.canonicalName + " must be set" }
        return ServiceComponentImpl(appComponent, service!!)
    }
}

/** Component of a Hilt service; the app has no service that injects anything. */
class ServiceComponentImpl(
    @JvmField val appComponent: AppComponentImpl,
    @JvmField val service: Service,
) : ServiceComponent, GeneratedComponent
