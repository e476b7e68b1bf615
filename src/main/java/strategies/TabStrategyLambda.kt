package strategies

import com.branelor.forms.ui.RoomsFormsFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names a pager's tabs; [kind] 9 is the class forms screen [captured], whose tabs carry the pending
 * and completed counts.
 */
class TabStrategyLambda(
    val kind: Int,
    val captured: Any?,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = (captured as RoomsFormsFragment).tabTitle(position)
    }
}
