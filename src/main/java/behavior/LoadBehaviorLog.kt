/*
 * Passes each view state from the fragment's view model to renderViewState; as the Nothing type
 * shows, it ends only by throwing or by cancellation.
 */
package behavior

import com.branelor.pbis.behavior.BehaviorActivityLogFragment

class LoadBehaviorLog(
    private val fragment: BehaviorActivityLogFragment
) {
    suspend operator fun invoke(): Nothing = fragment.viewModel.uiFlow()
        .collect { fragment.renderViewState(it) }
}
