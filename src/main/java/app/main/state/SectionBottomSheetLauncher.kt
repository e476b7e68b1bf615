/*
 * Takes a section event through to a shown multi-selection sheet with a listener attached. A
 * shared boolean reference records whether an item was preselected automatically. The same
 * reference object goes to the listener, and from there into the ViewModel's selection update.
 */
package app.main.state

import events.MessageSentEvent
import app.coroutines.awaitFirst
import app.extensions.isValidId
import app.flow.observe
import app.logging.AppLogs
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlin.jvm.internal.Ref
import app.selectiondialog.id
import app.selectiondialog.isSelected
import com.branelor.selectionbottomdialog.showMultiSelectionDialog
import com.branelor.selectionbottomdialog.onSelectionChanged

/**
 * Handles a section event: loads the current sections, builds the selection items
 * from them through the ViewModel and shows the [SelectionBottomSheetDialog].
 * When no item is selected, the first item with a valid id gets preselected.
 */
class SectionBottomSheetLauncher(
    private val activity: MainActivity,
) {
    suspend fun handle(event: MessageSentEvent<*>) {
        AppLogs.logMessage("ENTER SECTION BOTTOM with Event: ${event.content}")
        // Stops here when getContentIfNotHandled yields null; the content value itself isn't used
        // further.
        event.getContentIfNotHandled() ?: return
        val vm = activity.viewModel
        // Suspends until awaitFirst yields the mapped sections, then builds items from that single
        // value.
        val data = awaitFirst(SectionsMappingFlow(observe(vm.sectionsSource.sections()), vm, 0))
        val menuItems = vm.buildSelectionItems(data)
        val menuItemsArray = menuItems.toTypedArray()
        val selectionChanged = Ref.BooleanRef()
        // Preselection happens only when nothing is already selected. For example, unselected
        // items [invalid id, A, B] end with A selected and the flag set to true.
        if (menuItemsArray.none { it.isSelected }) {
            val firstPinned = menuItemsArray.firstOrNull { it.id.isValidId() }
            if (firstPinned != null) {
                selectionChanged.element = true
                firstPinned.isSelected = true
            }
        }
        // The initial selection is filtered after preselection, so it includes any item marked
        // above.
        val dialog =
            SelectionBottomSheetDialog.Companion.showMultiSelectionDialog(
                activity.supportFragmentManager,
                activity.resources.getString(R.string.choose_options),
                menuItemsArray,
                menuItemsArray.filter { it.isSelected }.toTypedArray(),
            )
        // The listener gets the same flag object, so it sees the value set above.
        dialog.onSelectionChanged = SelectionChangeListener(activity, selectionChanged, dialog)
    }
}
