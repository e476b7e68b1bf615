/*
 * One callback class serves several menu actions, chosen by caseIndex: 0 handles a class click, 1
 * a ward pick, and any other index configures navigation options.
 */
package app.pririlor.internal

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.findNavController
import com.branelor.pririlor.RoomsMenuFragment
import kotlinx.coroutines.launch
import app.pririlor.model.CalendarEvent as ClassItem
import app.pririlor.model.CalendarSlot as StudentType

class RoomsMenuActionLambda(
    private val fragment: RoomsMenuFragment,
    private val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (caseIndex) {
            0 -> {
                // The argument is cast unchecked, so a value of another type throws
                // ClassCastException.
                val classListItem = it as ClassItem
                with(fragment.viewModel) {
                    viewModelScope.launch {
                        onSelectClick(classListItem)
                    }
                }
            }
            1 -> {
                val studentType = it as StudentType

                // The outer coroutine only starts the inner one. selectWard itself runs in
                // viewModelScope, so it is not cancelled when the fragment's lifecycle ends.
                fragment.lifecycleScope.launch {
                    with(fragment.viewModel) {
                        viewModelScope.launch {
                            selectWard(studentType.id)
                        }
                    }
                }
            }
            else -> {
                it as NavOptionsBuilder
                it.restoreState = false
                // Pops up to and including the graph's start destination, without saving or
                // restoring state, so the target opens on a fresh back stack.
                it.popUpTo(fragment.findNavController().graph.findStartDestination().id) {
                    inclusive = true
                    saveState = false
                }
            }
        }
    }
}
