package app.pririlor.internal

import app.coroutines.collectFlow
import com.branelor.pririlor.RoomsMenuFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * One of the menu's collectors as [RoomsMenuLaunchSuspend] launches it (with the fragment and a
 * continuation it has no use for): [collect] runs in the coroutine launched for it.
 */
abstract class RoomsMenuFlowCollector(private val collect: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect()
}

class ProfileFlowCollector(fragment: RoomsMenuFragment, completion: Continuation<*>?) :
    RoomsMenuFlowCollector({ ProfileFlowCollector(fragment) })

class ClassListFlowCollector(fragment: RoomsMenuFragment, completion: Continuation<*>?) :
    RoomsMenuFlowCollector({ ClassListFlowCollector(fragment) })

class TitleFlowCollector(fragment: RoomsMenuFragment, completion: Continuation<*>?) :
    RoomsMenuFlowCollector({ TitleFlowCollector(fragment) })

class EmptyStateFlowCollector(fragment: RoomsMenuFragment, completion: Continuation<*>?) :
    RoomsMenuFlowCollector({ EmptyStateFlowCollector(fragment) })

class DropdownBadgeFlowCollector(fragment: RoomsMenuFragment, completion: Continuation<*>?) :
    RoomsMenuFlowCollector({ DropdownBadgeFlowCollector(fragment) })

/** The class selector opens and closes with the view model's selection state. */
class SelectionStateFlowCollector(fragment: RoomsMenuFragment, completion: Continuation<*>?) :
    RoomsMenuFlowCollector({ RoomsMenuVisibilityStateCollector(fragment) })

/** The selected class's sections go to the sections list, and their state to the label above it. */
class SectionStateFlowCollector(fragment: RoomsMenuFragment, completion: Continuation<*>?) :
    RoomsMenuFlowCollector({
        coroutineScope {
            launch { RoomsMenuFeaturesStateFlowCollector(fragment) }
            collectFlow(fragment.viewModel.features, RoomsMenuListSuspend(fragment, null))
        }
    })

/** Each refresh asked for (the chosen section chosen again) refreshes the menu's class. */
class RefreshEventFlowCollector(fragment: RoomsMenuFragment, completion: Continuation<*>?) :
    RoomsMenuFlowCollector({ RoomsMenuRefreshStateCollector(fragment) })

/** The menu closes when its view model asks. */
class MenuStateFlowCollector(fragment: RoomsMenuFragment, completion: Continuation<*>?) :
    RoomsMenuFlowCollector({ RoomsMenuSubmitAssignmentStateCollector(fragment) })

/** Closes the menu, as its Cancel button does. */
class SubmitAssignmentCallback(private val fragment: RoomsMenuFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(state: Unit) = fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
}
