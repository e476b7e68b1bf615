/*
 * Gives a ViewPager2 one page per entry in tabs, returning the Fragment object each tab already
 * holds instead of creating a new one.
 */
package behavior

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.branelor.pbis.behavior.model.BehaviorTab

class BehaviorPagerAdapter(
    fragment: Fragment,
    private val tabs: ArrayList<BehaviorTab>
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = tabs.size
    override fun createFragment(position: Int): Fragment = tabs[position].fragment
}
