package runtime

import androidx.fragment.app.Fragment
import androidx.paging.LoadType
import app.paging.PagingHint
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object ContextHelper {

    /**
     * Whether the [current] hint of a paged list goes before the [previous] one for a load at
     * [loadType]'s end: the one nearer that end (fewer items left there) wins.
     */
    @JvmStatic
    fun isPreferred(current: PagingHint, previous: PagingHint, loadType: LoadType): Boolean = when (loadType) {
        LoadType.REFRESH -> throw IllegalArgumentException("Cannot get hint priority for REFRESH")
        LoadType.PREPEND -> current.presentedItemsBefore < previous.presentedItemsBefore
        LoadType.APPEND -> current.presentedItemsAfter < previous.presentedItemsAfter
    }

    /** The [fragment]'s view model of [viewModelClass], made on first read from the producers. */
    @JvmStatic
    fun <VM : ViewModel> viewModelLazy(
        fragment: Fragment,
        viewModelClass: KClass<VM>,
        storeProducer: () -> ViewModelStore,
        extrasProducer: () -> CreationExtras,
        factoryProducer: () -> ViewModelProvider.Factory,
    ): Lazy<VM> = fragment.createViewModelLazy(viewModelClass, storeProducer, extrasProducer, factoryProducer)
}
