package app.main.state

import androidx.lifecycle.lifecycleScope
import app.selectiondialog.MenuItem
import com.branelor.app.main.activity.MainActivity
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Called by the bottom sheet when the user confirms a new selection.
 * Runs a [SelectionResultCollector] in the activity's lifecycle scope.
 */
class SelectionChangeListener(
    private val activity: MainActivity,
    private val selectionChanged: Ref.BooleanRef,
    private val dialog: SelectionBottomSheetDialog<*>,
) : (List<MenuItem>, List<MenuItem>) -> Unit {
    /**
     * Each confirmation launches its own coroutine, so repeated confirmations may run
     * concurrently.
     */
    override fun invoke(
        oldItems: List<MenuItem>,
        newItems: List<MenuItem>,
    ) {
        // The lifecycle scope cancels the pending update if the activity is destroyed.
        activity.lifecycleScope.launch {
            SelectionResultCollector(activity, oldItems, newItems, selectionChanged, dialog).collect()
        }
    }
}
