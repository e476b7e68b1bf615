package app.models.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.ui2.DispatchersProvider
import app.ui2.ViewModelEventBase
import app.usecase.GetDatesWithEventsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Base for calendar screens: children supply loadEvents, setSearchText and the source they add to
 * eventsByDate.
 */
abstract class CalendarViewModel(getDatesWithEventsUseCase: GetDatesWithEventsUseCase, defaultDispatchersProvider: DispatchersProvider) : ViewModelEventBase() {
    val datesUseCase: GetDatesWithEventsUseCase
    @JvmField
    val dispatchers: DispatchersProvider

    // === 1. INTERNAL STATE OBSERVED BY UI ===
    @JvmField val calendar: Calendar

    val selectedDate: MutableLiveData<String>

    private val _searchText: MutableLiveData<String>
    val searchTextLive: LiveData<String>
        get() = _searchText

    private val _events: MutableLiveData<String>
    val eventsLive: LiveData<String>
        get() = _events

    private val _months: MutableLiveData<List<CalendarMonth>>
    val monthsLive: LiveData<List<CalendarMonth>>
        get() = _months

    private val _selection: MutableLiveData<List<Any>>

    private val _navigation: MutableLiveData<Int>
    val navigationLive: LiveData<Int>
        get() = _navigation

    /** Index of the current month among the months, the page the select button goes back to. */
    @JvmField val selectionMutable = MutableLiveData<Int>()

    val selectedDateLive: LiveData<String>
        get() = selectedDate

    /** Today (yyyy-MM-dd), which the day cells mark. */
    val todayDate = MutableLiveData<String>()

    private val _isLoading: MutableLiveData<Boolean>
    private val _customError: MutableLiveData<String?>

    // === 2. INTERNAL CORE PIPELINE ===
    // Data Flow
    val eventsByDate: MediatorLiveData<MutableMap<Int, List<Any?>>?>
    /**
     * Flattened list of all loaded days' events; liveData on IO keeps collecting for 5000 ms after
     * the last observer leaves.
     */
    val eventsSource: LiveData<List<Any?>>

    init {
        datesUseCase = getDatesWithEventsUseCase
        dispatchers = defaultDispatchersProvider
        calendar = Calendar.getInstance()
        selectedDate = MutableLiveData(DAY_FORMAT.format(calendar.time))
        _searchText = MutableLiveData("")
        _events = MutableLiveData()
        _months = MutableLiveData()
        _selection = MutableLiveData()
        _navigation = MutableLiveData()
        _isLoading = MutableLiveData()
        _customError = MutableLiveData()
        val mediator = MediatorLiveData<MutableMap<Int, List<Any?>>?>()
        // Seeded with an empty insertion-ordered map so loadDayEvents can put into it and
        // flattening keeps insertion order.
        mediator.value = LinkedHashMap()
        eventsByDate = mediator
        eventsSource = liveData(Dispatchers.IO, 5000L) { observeDates(this@CalendarViewModel, this) }
        // Months are built off the main thread and posted; this shares the calendar field with any
        // other use of it.
        todayDate.value = selectedDate.value
        selectionMutable.value = calendar.get(Calendar.MONTH)
        viewModelScope.launch(Dispatchers.IO) {
            _months.postValue(generateMonths(calendar.get(Calendar.YEAR)))
        }
        viewModelScope.launch(Dispatchers.Main) {
            loadEvents()
        }
        // Once per view model: the mediator follows the child's selection (ObserveSectionContinuation).
        viewModelScope.launch(Dispatchers.Main, block = ObserveSectionContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** The month page the calendar turns to; the strip's select button posts [selectionMutable] to it. */
    @JvmField val navigationMutable: MutableLiveData<Int> = _navigation

    // The months under the name the month window's frames (PageWindowLoader, AppendPage- and
    // PrependPageContinuation) set them by, with the first and the last year of the window.
    @JvmField val monthsMutable = _months
    @JvmField val loadingMutable = MutableLiveData<Int>()
    @JvmField val errorMutable = MutableLiveData<Int>()

    /** The mediator, [eventsByDate], under the name ObserveSectionContinuation reads it by. */
    @JvmField val mediatorLiveData = eventsByDate

    /**
     * The child's selection (its [dateSource]), which the marked days are looked up with
     * (LaunchPageLoadContinuation, and ScreenValueCallback's kind 22 when it changes).
     */
    fun selectedDateSource(): LiveData<*> = dateSource()

    // Builds the months of the given year, each padded with blank days up to its first weekday
    @Synchronized
    private fun generateMonths(year: Int): ArrayList<CalendarMonth> {
        val monthFormat = SimpleDateFormat("yyyy-MM", Locale.US)
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Runs loadDayEvents with the year passed as the day index, so that day's results are
        // keyed by the year number.
        viewModelScope.launch(Dispatchers.Main) {
            loadDayEvents(this@CalendarViewModel, _selection.value ?: emptyList(), year)
        }
        // Moves the shared calendar to 1 January; after the loop it is left on 1 January of the
        // next year.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, 0)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val months = ArrayList<CalendarMonth>()
        while (calendar.get(Calendar.YEAR) == year) {
            val month = calendar.get(Calendar.MONTH)
            val days = ArrayList<CalendarDay>()
            // Blank cells before day 1: if the month starts on Wednesday with Sunday as first
            // weekday, offset is 4 - 1 = 3; the offset wraps modulo 7 so it is never negative.
            val offset = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.firstDayOfWeek + 7) % 7
            var monthName = ""
            if (offset > 0) {
                val blanks = ArrayList<CalendarDay>(offset)
                for (i in 0 until offset) {
                    blanks.add(CalendarDay("", ""))
                }
                days.addAll(blanks)
            }
            val yearMonth = monthFormat.format(calendar.time)
            val displayName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
            if (displayName != null) {
                monthName = displayName
            }
            val title = "$monthName $year"
            // Adding one day at a time stops when the month changes, which also ends the outer
            // loop after December.
            while (calendar.get(Calendar.MONTH) == month) {
                val yearMonthDay = dayFormat.format(calendar.time)
                val text = calendar.get(Calendar.DAY_OF_MONTH).toString()
                days.add(CalendarDay(yearMonthDay, text))
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            months.add(CalendarMonth(yearMonth, title, days))
        }
        return months
    }

    final override fun onCleared() {
        // Must return the same source the child added, or removeSource leaves it attached.
        eventsByDate.removeSource(dateSource())
    }

    /** The strip's title: the name and year of the month on page [position] (none for -1). */
    fun setTitle(position: Int) {
        _events.value = _months.value?.getOrNull(position)?.title
    }

    // === 3. ACTION DISPATCHING ===
    abstract fun setSearchText(text: String)
    abstract fun loadEvents()

    // Source that the child added to eventsByDate and that is removed again on clearing
    abstract fun dateSource(): LiveData<*>

    companion object {
        @JvmStatic fun buildMonths(viewModel: CalendarViewModel, year: Int) = viewModel.generateMonths(year)

        // SimpleDateFormat is not thread-safe, so these shared instances are used only from the
        // main thread; month building uses its own instances.
        val MONTH_FORMAT = SimpleDateFormat("yyyy-MM", Locale.US)
        val DAY_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
