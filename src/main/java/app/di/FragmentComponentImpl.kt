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

class FragmentComponentBuilderImpl(
    val appComponent: AppComponentImpl,
    val retainedComponent: RetainedComponentImpl,
    val activityComponent: ActivityComponentImpl,
) : FragmentComponentBuilder {
    var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): FragmentComponentBuilderImpl {
        this.fragment = Preconditions.checkNotNull(fragment)
        return this
    }

    override fun build(): FragmentComponent {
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
    GeneratedComponent {

    @JvmField
    val singletonComponent: AppComponentImpl = appComponent

    @JvmField
    val self: FragmentComponentImpl = this

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.getHiltInternalFactoryFactory()

    override fun viewWithFragmentComponentBuilder(): ViewWithFragmentComponentBuilder =
        ViewWithFragmentComponentBuilderImpl(appComponent, retainedComponent, activityComponent, self)
}

class ViewWithFragmentComponentBuilderImpl(
    val appComponent: AppComponentImpl,
    val retainedComponent: RetainedComponentImpl,
    val activityComponent: ActivityComponentImpl,
    val fragmentComponent: FragmentComponentImpl,
) : ViewWithFragmentComponentBuilder {
    var view: View? = null

    override fun view(view: View): ViewWithFragmentComponentBuilderImpl {
        this.view = Preconditions.checkNotNull(view)
        return this
    }

    override fun build(): ViewWithFragmentComponent {
        checkNotNull(view) { View::class.java.canonicalName + " must be set" }
        return ViewWithFragmentComponentImpl(appComponent, retainedComponent, activityComponent, fragmentComponent, view!!)
    }
}

class ViewWithFragmentComponentImpl(
    @JvmField val appComponent: AppComponentImpl,
    @JvmField val retainedComponent: RetainedComponentImpl,
    @JvmField val activityComponent: ActivityComponentImpl,
    @JvmField val fragmentComponent: FragmentComponentImpl,
    @JvmField val view: View,
) : ViewWithFragmentComponent, GeneratedComponent
