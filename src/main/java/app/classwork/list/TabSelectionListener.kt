/*
 * Handles tab selection on several screens, and kind decides what target is cast to. Kinds 0 and 3
 * store the tab position in a view model, look up the filter or list type at that position and
 * invalidate loading only when it changes. Kind 1 restyles a FontTabLayout's tab text on select
 * and unselect. Kind 2 and all other kinds move a pager to the tab's position.
 */
package app.classwork.list

import androidx.viewpager.widget.ViewPager
import app.ui.binding.TabPagerBinding
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.core.ui.customviews.FontTabLayout
import com.branelor.pbis.behavior.BehaviorFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.google.android.material.tabs.TabLayout
import app.extensions.orEmpty
import schedule.model.ScheduleClass

// [kind] selects the behaviour; [target] is the object that behaviour acts on.
internal class TabSelectionListener(
    private val kind: Int,
    private val target: Any,
) : TabLayout.OnTabSelectedListener {
    /** The behaviour screen's tabs turn its pager (kind 2). */
    constructor(fragment: BehaviorFragment) : this(2, fragment)

    /**
     * Reselecting a tab does nothing, so the current filter is not reloaded.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (kind) {
            0 -> {
                val fragment = target as ClassworkListFragment
                val vm = fragment.viewModel

                val newSelectedIndex = tab?.position.orEmpty()

                vm.selectedIndex = newSelectedIndex

                // The tab position indexes filters directly, so the filters must be in the same
                // order as the tabs.
                val newFilter = vm.filters[newSelectedIndex]
                val queryModel = vm.classworkSession

                if (newFilter != queryModel.filter) {
                    queryModel.filter = newFilter
                    queryModel.loader?.invalidate()
                }
            }
            1 -> {
                val view = target as FontTabLayout
                // The !! throws on a null tab; when no text view is found for the position,
                // nothing is restyled.
                view.getTabTextView(tab!!.position)
                    ?.run {
                        setTextAppearance(view.selectedTextAppearance)
                        setTextColor(view.tabTextColors)
                    }
            }
            2 -> {
                val fragment = target as BehaviorFragment
                val binding = fragment.binding as TabPagerBinding
                tab!!.position.let(binding.pager::setCurrentItem)
            }
            3 -> {
                val fragment = target as StreamsFragment

                val streamsVM = fragment.streamsViewModel

                val newSelectedTabIndex = tab?.position.orEmpty()

                streamsVM.selectedTabIndex = newSelectedTabIndex

                val newListType = streamsVM.tabTypes[newSelectedTabIndex]
                streamsVM.selectedTab.value = newListType

                val streamsFactory = streamsVM.streamsDataSourceFactory

                // List type and class are checked one after the other, so when both change the
                // data source is invalidated twice.
                if (streamsFactory.listType != newListType) {
                    streamsFactory.listType = newListType
                    streamsFactory.dataSource?.invalidate()
                }

                // The class comes from the classes repository's last sent event, and its payload
                // must be a ScheduleClass or the cast throws.
                val classId = (streamsVM.classesRepository.lastSentEvent.value.payload as ScheduleClass).id
                if (streamsFactory.classId != classId) {
                    streamsFactory.classId = classId
                    streamsFactory.dataSource?.invalidate()
                }

                // Active listeners are cleared on every selection, whether or not anything was
                // invalidated.
                streamsVM.activeListeners.clear()
            }
            else -> {
                // Any kind other than 0 to 3 expects a ViewPager as target.
                val viewPager = target as ViewPager
                tab!!.position.let(viewPager::setCurrentItem)
            }
        }
    }

    /**
     * Only kind 1 reacts here, reapplying the unselected appearance; both directions reset the
     * color from the same tabTextColors.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        when (kind) {
            1 -> {
                val view = target as FontTabLayout
                view.getTabTextView(tab!!.position)
                    ?.run {
                        setTextAppearance(view.unselectedTextAppearance)
                        setTextColor(view.tabTextColors)
                    }
            }
            else -> {}
        }
    }
}
