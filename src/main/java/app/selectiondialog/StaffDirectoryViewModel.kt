package app.selectiondialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.extensions.orFalse
import app.model.common.LabeledHash
import events.MessageSentEvent
import app.util.isSingleItem
import kotlinx.coroutines.flow.MutableStateFlow

class StaffDirectoryViewModel(
): androidx.lifecycle.ViewModel(){

    val mutableItems = MutableLiveData<ArrayList<LabeledHash>>(arrayListOf())
    val items: LiveData<ArrayList<LabeledHash>> = mutableItems

    var selectionEnabled = false

    val mutableTitle = MutableLiveData<Boolean>()
    val title: LiveData<Boolean> = mutableTitle

    /** Whether several items may be chosen: the inverse of the single-selection flag [title]. */
    val multipleLiveData: LiveData<Boolean> get() = MutableLiveData(title.value != true)

    val selectionEnabledFlow = MutableStateFlow(false)
    val selectionEnabledState = selectionEnabledFlow
    /** Whether the footer shows the custom done text (the show listener's name for the same flow). */
    val customDoneButton get() = selectionEnabledState

    /**
     * The zero title in this start value is skipped by the collector, so nothing shows on first
     * collection.
     */
    val confirmDialogFlow = MutableStateFlow(MessageSentEvent(0 to 0, false))
    val confirmDialog = confirmDialogFlow

    val mutableSelectionMode = MutableLiveData<Boolean>(false)
    val selectionMode: LiveData<Boolean> = mutableSelectionMode
    /** Whether the sheet shows its search field (the show listener's name for the same state). */
    val searchEnabled get() = selectionMode

    val mutableSelectionEvents = MutableLiveData<Boolean>()
    val selectionEvents: LiveData<Boolean> = mutableSelectionEvents

    private val mutableSelectedItems = MutableLiveData<List<LabeledHash>>()
    val selectedItems: LiveData<List<LabeledHash>> = mutableSelectedItems

    fun setSelectedItems(selectedItems: List<LabeledHash>){
        mutableSelectedItems.value = selectedItems
        // Copies the flag's value at this moment; later flag changes do not update it.
        selectionEnabled = (if (selectionEnabledFlow.value) true else null).orFalse()
    }

    /**
     * Does nothing while selectionEnabled is true or items is unset. Single selection replaces the
     * whole list.
     */
    fun toggleItemSelection(singleSelection: Boolean, requireSelection: Boolean, item: LabeledHash){
        if (!selectionEnabled){
            val result = items.value
            if (result != null) {
                if (!result.contains(item)){
                    if (singleSelection){
                        // Emptying first keeps at most one item in single selection.
                        result.clear()
                    }
                    result.add(item)
                } else if (result.contains(item)){
                    // a required selection keeps its last item
                    if (requireSelection && requireSelection){
                        if (!result.isSingleItem())
                        result.remove(item)
                    } else{
                        result.remove(item)
                    }
                }
                // The same list instance is changed and reposted. Several posts before the main
                // thread runs deliver only the last.
                mutableItems.postValue(result)
            }
        }
    }
}
