/*
 * Binds one day cell's TextView to a CalendarDay and a CalendarViewModel. It shows the day's text,
 * disables the cell when yearMonthDay is empty, picks a bottom drawable by whether the day appears
 * in eventsSource, and sets a foreground for the selected day or for today. Inputs mark bits in
 * dirtyFlags: 1 selectedDateLive, 2 todayDate, 4 eventsSource, 8, 16, 32 and 256 the four resource
 * setters, 64 the day, 128 the view model and 512 a full refresh. executeBindings tests these bits
 * against masks, so each pass touches only the affected properties. Clicking the cell writes its
 * date into the view model.
 */
package app.calendar3

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.models.profile.CalendarDay
import app.models.profile.CalendarViewModel
import app.ui.listeners.ClickDispatcher
import callback.DataBindingContract
import com.branelor.app.BR

class DayItemBinding(view: View) :
    BaseBinding(view, ViewDataBinding.mapBindings(null, view, 1, null, null)[0] as TextView), DataBindingContract {
    /**
     * Starts with every bit set; init then replaces this with 512, the full-refresh bit.
     */
    var dirtyFlags: Long = -1L
    val clickListener: ClickDispatcher

    init {
        this.dayText.setTag(null)
        setRootTag(view)
        this.clickListener = ClickDispatcher(1, 3, this)
        synchronized(this) {
            dirtyFlags = 512
        }
        requestRebind()
    }

    /**
     * Bit 0x40 is in every mask, so a new day refreshes the text, the drawable and the foreground.
     */
    override fun setDay(day: CalendarDay?) {
        this.day = day
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40
        }
        notifyPropertyChanged(BR.day)
        requestRebind()
    }

    /**
     * Bit 0x80 refreshes the drawable and foreground paths, which re-register the view model's
     * LiveData, but it leaves the text alone.
     */
    override fun setViewModel(viewModel: CalendarViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80
        }
        notifyPropertyChanged(BR.viewModel)
        requestRebind()
    }

    /**
     * Accepts BR.day and BR.viewModel; any other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.day -> setDay(variable as CalendarDay?)
            BR.viewModel -> setViewModel(variable as CalendarViewModel?)
            else -> return false
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 512
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if ((this.dirtyFlags != 0L)) {
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var flags: Long
        // Takes and clears the pending bits under the lock, so changes made during the pass are
        // kept for the next one.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val selectedTextColor: Int? = this.selectedTextColor
        val normalTextColor: Int? = this.normalTextColor
        val selectedBackground: Int? = this.selectedBackground
        val currentDay = this.day
        val currentViewModel = this.viewModel
        val todayBackground: Int? = this.todayBackground
        var date: String? = null
        var text: String? = null
        var enabled = false
        // 0x3e4 is bits 4, 32, 64, 128, 256 and 512, which are all the inputs of the bottom
        // drawable. 0x240 (the day or a full refresh) is the part that changes the text and the
        // enabled state.
        if ((flags and 0x3e4L) != 0L) {
            date = currentDay?.yearMonthDay
            if ((flags and 0x240L) != 0L) {
                // An empty yearMonthDay disables the cell, while a null one leaves it enabled: ""
                // gives !true = false, and null gives !false = true.
                enabled = !(date?.isEmpty() ?: false)
                text = currentDay?.text
            }
        }
        var selectedDateValue: String? = null
        var hasSelectedDate = false
        var hasEvents = false
        if ((flags and 0x3ffL) != 0L) {
            // 0x2db is bits 1, 2, 8, 16, 64, 128 and 512, which are the inputs of the foreground.
            if ((flags and 0x2dbL) != 0L) {
                val selectedDateLive = currentViewModel?.selectedDateLive
                updateLiveDataRegistration(0, selectedDateLive)
                selectedDateValue = selectedDateLive?.value as String?
                hasSelectedDate = !(selectedDateValue?.isEmpty() ?: false)
                // A null selected date counts as present, and only an empty string counts as
                // absent. The outcome is stored as 0x800 or 0x400 for the later steps.
                if (hasSelectedDate) {
                    flags = flags or 0x800L
                } else {
                    flags = flags or 0x400L
                }
            }
            if ((flags and 0x3e4L) != 0L) {
                val eventsSource = currentViewModel?.eventsSource
                updateLiveDataRegistration(2, eventsSource)
                val events = eventsSource?.value as List<String?>?
                hasEvents = events?.contains(date) ?: false
                // A missing list gives false. The result is stored as 0x2000 or 0x1000.
                if (hasEvents) {
                    flags = flags or 8192L
                } else {
                    flags = flags or 4096L
                }
            }
        }
        var isSelected = false
        // The day is compared only when a selected date is present, and it counts as selected only
        // on an exact string match.
        if ((flags and 0x800L) != 0L) {
            if (currentDay != null) {
                date = currentDay.yearMonthDay
            }
            isSelected = selectedDateValue != null && selectedDateValue == date
        }
        if ((flags and 0x2dbL) != 0L) {
            if (!hasSelectedDate) {
                isSelected = false
            }
            // The result is kept as 0x20000 (selected) or 0x10000 (not selected); only the second
            // goes on to the today check.
            if (isSelected) {
                flags = flags or 0x20000L
            } else {
                flags = flags or 0x10000L
            }
        } else {
            isSelected = false
        }
        // Bottom drawable depends on whether the day is in the events list
        var bottomDrawable = 0
        if ((flags and 0x3e4L) != 0L) {
            // Events present picks todayBackground and no events picks selectedBackground. A
            // missing id becomes 0, which the compound-drawable call treats as no drawable.
            val drawableId: Int? = if (hasEvents) todayBackground else selectedBackground
            bottomDrawable = drawableId ?: 0
        }
        var isToday = false
        // todayDate is read, and its slot 1 observer is refreshed, only for a day that is not
        // selected.
        if ((flags and 0x10000L) != 0L) {
            val todayDate = currentViewModel?.todayDate
            updateLiveDataRegistration(1, todayDate)
            val todayValue = todayDate?.value as String?
            if (currentDay != null) {
                date = currentDay.yearMonthDay
            }
            isToday = todayValue != null && todayValue == date
            if (isToday) {
                flags = flags or 32768L
            } else {
                flags = flags or 16384L
            }
        }
        val todayForeground: Int? = if ((flags and 0x10000L) != 0L) (if (isToday) selectedTextColor!! else 0) else null
        var foreground = 0
        if ((flags and 0x2dbL) != 0L) {
            // Selection takes priority: the selected day gets normalTextColor, an unselected today
            // gets selectedTextColor, and any other day gets 0.
            val drawableId: Int? = if (isSelected) normalTextColor else todayForeground
            foreground = drawableId ?: 0
        }
        if ((flags and 0x240L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.dayText.contentDescription = date
            }
            this.dayText.isEnabled = enabled
            TextViewBindingAdapter.setText(this.dayText, text)
        }
        if ((flags and 0x3e4L) != 0L) {
            this.dayText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, bottomDrawable)
        }
        if ((flags and 0x2dbL) != 0L) {
            val view: View = this.dayText
            // The chosen value is loaded as a drawable resource; a value of 0 or less removes the
            // foreground.
            view.foreground = if (foreground <= 0) null else ContextCompat.getDrawable(view.context, foreground)
        }
        // The listener is attached only on a full refresh (bit 512), which init and invalidateAll
        // set.
        if ((flags and 0x200L) != 0L) {
            this.dayText.setOnClickListener(this.clickListener)
        }
    }

    /**
     * Ignores sourceId. Acts only when both the day and the view model are set, and then writes
     * the day's yearMonthDay as the selected date and as the search text.
     */
    override fun onClick(sourceId: Int) {
        val currentDay = day
        val currentViewModel = viewModel
        if (currentViewModel != null && currentDay != null) {
            val yearMonthDay = currentDay.yearMonthDay
            currentViewModel.selectedDate.setValue(yearMonthDay)
            currentViewModel.setSearchText(yearMonthDay)
        }
    }

    /**
     * Slots match the updateLiveDataRegistration calls: 0 selectedDateLive, 1 todayDate, 2
     * eventsSource. Each slot marks its own bit when fieldId is 0 and then returns true.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onSelectedDateLiveChanged(fieldId)
            }
            1 -> {
                return onTodayDateChanged(fieldId)
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) { this.dirtyFlags = this.dirtyFlags or 4 }
                    return true
                }
                return false
            }
        }
        return false
    }

    fun onSelectedDateLiveChanged(fieldId: Int): Boolean {
        if ((fieldId == 0)) {
            synchronized(this) { this.dirtyFlags = this.dirtyFlags or 1 }
            return true
        }
        return false
    }

    fun onTodayDateChanged(fieldId: Int): Boolean {
        if ((fieldId == 0)) {
            synchronized(this) { this.dirtyFlags = this.dirtyFlags or 2 }
            return true
        }
        return false
    }

    /**
     * Each of the four setters stores a fixed resource id and marks its own bit. Bits 256 (here)
     * and 32 feed the bottom drawable, and bits 16 and 8 from setNormalTextColor and
     * setSelectedTextColor feed the foreground.
     */
    override fun setTodayBackground() {
        todayBackground = 2131230929
        synchronized(this) { dirtyFlags = dirtyFlags or 256 }
        notifyPropertyChanged(12)
        requestRebind()
    }

    override fun setSelectedBackground() {
        selectedBackground = 2131230930
        synchronized(this) { dirtyFlags = dirtyFlags or 32 }
        notifyPropertyChanged(20)
        requestRebind()
    }

    override fun setNormalTextColor() {
        normalTextColor = 2131230917
        synchronized(this) { dirtyFlags = dirtyFlags or 16 }
        notifyPropertyChanged(25)
        requestRebind()
    }

    override fun setSelectedTextColor() {
        selectedTextColor = 2131230918
        synchronized(this) { dirtyFlags = dirtyFlags or 8 }
        notifyPropertyChanged(35)
        requestRebind()
    }
}
