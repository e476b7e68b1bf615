package filtering

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model of the filters bottom sheet. The sheet's footer reports its apply and clear buttons
 * here; the sheet observes the two events and dismisses itself (after telling its owner that the
 * filters were cleared, for the clear event).
 */
class FiltersViewModel : ViewModel() {

    private val _applyFilterEvent = MutableLiveData<Unit>()
    val applyFilterEvent: LiveData<Unit> = _applyFilterEvent

    private val _clearFilterEvent = MutableLiveData<Unit>()
    val clearFilterEvent: LiveData<Unit> = _clearFilterEvent

    fun onApplyFilter() {
        _applyFilterEvent.value = Unit
    }

    fun onClearFilter() {
        _clearFilterEvent.value = Unit
    }
}
