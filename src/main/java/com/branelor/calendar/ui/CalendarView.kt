/*
 * Shows a swipeable ViewPager2 of months fed by a CalendarViewModel, inside a ConstraintLayout
 * that is its own LifecycleOwner. setViewModel wires everything: it builds the adapter, then
 * observes the month list and navigation requests with this view as owner. The view's lifecycle
 * goes INITIALIZED on construction, STARTED on the first attach, CREATED on each detach, RESUMED
 * on each later attach, and DESTROYED when the host's lifecycle is destroyed. Each page change and
 * each new month list pushes a position back to the view model's title. The weekday header is
 * ordered from the configured first day of the week.
 */
package com.branelor.calendar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.models.profile.CalendarViewModel
import app.models.profile.MonthAdapter
import com.branelor.calendar.R
import common.ResultUtils
import databinding.CalendarViewBinding
import java.time.YearMonth
import text.StringFormatter

class CalendarView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet), LifecycleOwner {

    /**
     * Lifecycle is driven by window attach and detach, so LiveData observers bound to this view
     * follow its visibility.
     * It ends with the host's lifecycle (the fragment's view), which removes those observers.
     */
    private val lifecycleRegistry = LifecycleRegistry(this@CalendarView)
    /**
     * Inflated with attachToParent true, so the layout becomes this view's child as soon as the
     * view is constructed.
     */
    val binding: CalendarViewBinding =
        CalendarViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Tells a reattach apart from the first attach, so the host-lifecycle observer is added only
     * once.
     */
    private var wasDetached = false

    /**
     * setViewModel must run before any page is selected, because the page callback reads this.
     */
    private lateinit var viewModel: CalendarViewModel

    /**
     * Replaced by a new adapter on each setViewModel call.
     */
    lateinit var monthAdapter: MonthAdapter

    /** The month pages' adapter, under the name the month list's callback reads it by. */
    val adapter: MonthAdapter get() = monthAdapter

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry


    init {
        // Data-binding expressions then follow LiveData only while this view's lifecycle is at
        // least STARTED.
        binding.lifecycleOwner = this
        // Lets children draw outside their own bounds and over the padding.
        clipChildren = false
        clipToPadding = false

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the title in step with whichever page is showing, whether it was swiped to
                // or set in code.
                viewModel.setTitle(position)
            }
        })

        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A first attach stops at STARTED and only later attaches reach RESUMED; observers are
        // active in both states.
        if (wasDetached) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            wasDetached = false
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
            // If no lifecycle owner is found in the view tree, nothing here ever moves the
            // registry to DESTROYED.
            findViewTreeLifecycleOwner()?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        wasDetached = true
        // Dropping to CREATED pauses this view's LiveData observers while it is detached, without
        // removing them.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    fun setViewModel(baseCalendarViewModel: CalendarViewModel) {
        viewModel = baseCalendarViewModel
        binding.viewModel = baseCalendarViewModel
        monthAdapter = MonthAdapter(baseCalendarViewModel)
        binding.viewPager.setAdapter(monthAdapter)
        // Each new list replaces the pages and jumps to the current month without animation.
        viewModel.monthsLive.observe(this) {
            if (it != null) {
                monthAdapter.submitList(it)
                // Matches against YearMonth.now() in yyyy-MM text form, so entries must use that
                // format; when no month matches, the index is -1 and is passed on as is.
                val index = it.indexOfFirst { month ->
                    month.yearMonth == YearMonth.now().toString()
                }
                viewModel.setTitle(index)
                binding.viewPager.setCurrentItem(
                    index,
                    false
                )
            }
        }
        // A non-null value is a page index to scroll to with animation; null is ignored.
        viewModel.navigationLive.observe(this) {
            if (it != null) binding.viewPager.setCurrentItem(
                it,
                true
            )
        }
        // Labels are set once per setViewModel call and are not refreshed if the setting changes
        // later.
        updateLabels()
    }

    // Orders the weekday header labels by the configured first day of the week
    private fun updateLabels() {
        // Any value other than "sun", "mon" or "sat" leaves the labels as they are.
        when (ResultUtils.current().getFirstDayOfWeek()) {
            "sun" -> {
                StringFormatter.setText(binding.root, R.string.f_sunday, binding.dayLabel1)
                StringFormatter.setText(binding.root, R.string.f_monday, binding.dayLabel2)
                StringFormatter.setText(binding.root, R.string.f_tuesday, binding.dayLabel3)
                StringFormatter.setText(binding.root, R.string.f_wednesday, binding.dayLabel4)
                StringFormatter.setText(binding.root, R.string.f_thursday, binding.dayLabel5)
                StringFormatter.setText(binding.root, R.string.f_friday, binding.dayLabel6)
                StringFormatter.setText(binding.root, R.string.f_saturday, binding.dayLabel7)
            }
            "mon" -> {
                StringFormatter.setText(binding.root, R.string.f_monday, binding.dayLabel1)
                StringFormatter.setText(binding.root, R.string.f_tuesday, binding.dayLabel2)
                StringFormatter.setText(binding.root, R.string.f_wednesday, binding.dayLabel3)
                StringFormatter.setText(binding.root, R.string.f_thursday, binding.dayLabel4)
                StringFormatter.setText(binding.root, R.string.f_friday, binding.dayLabel5)
                StringFormatter.setText(binding.root, R.string.f_saturday, binding.dayLabel6)
                StringFormatter.setText(binding.root, R.string.f_sunday, binding.dayLabel7)
            }
            "sat" -> {
                /** edge-case Saturday  */
                StringFormatter.setText(binding.root, R.string.f_saturday, binding.dayLabel1)
                StringFormatter.setText(binding.root, R.string.f_sunday, binding.dayLabel2)
                StringFormatter.setText(binding.root, R.string.f_monday, binding.dayLabel3)
                StringFormatter.setText(binding.root, R.string.f_tuesday, binding.dayLabel4)
                StringFormatter.setText(binding.root, R.string.f_wednesday, binding.dayLabel5)
                StringFormatter.setText(binding.root, R.string.f_thursday, binding.dayLabel6)
                StringFormatter.setText(binding.root, R.string.f_friday, binding.dayLabel7)
            }
        }
    }
}
