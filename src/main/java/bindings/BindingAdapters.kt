package bindings

import com.branelor.pririlor.RoomsMenuFragment
import com.branelor.pririlor.RoomsMenuViewModel
import app.pririlor.internal.viewModel

/** The Rooms menu's view model, as the menu's compiled coroutine lambdas look it up (RoomsMenuRefreshSuspend). */
object BindingAdapters {
    @JvmStatic
    fun viewModel(fragment: RoomsMenuFragment): RoomsMenuViewModel = fragment.viewModel
}
