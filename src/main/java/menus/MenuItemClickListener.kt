package menus

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/**
 * A screen's toolbar menu clicks ([type] names the screen: 13 events, 17 news); each item goes to
 * the fragment's own options-item handling.
 */
class MenuItemClickListener(val type: Int, private val fragment: Fragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = fragment.onOptionsItemSelected(item)
}
