/*
 * Handles search expand and collapse for two screens chosen by index: 0 casts the fragment to the
 * documents screen, and any other value casts it to the staff screen. Collapsing on the documents
 * screen refreshes its list. On the staff screen, expanding removes the filter item, and
 * collapsing reinflates the staff menu and clears a non-empty search.
 */
package app.documents.coroutines

import android.view.MenuItem
import com.branelor.core.ui.BaseFragmentVM
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.staff.ui.StaffFragment

class DocumentsSearchCollapseListener(
  private val fragment: BaseFragmentVM<*>,
  private val index: Int,
) : MenuItem.OnActionExpandListener {

  override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
      when (index) {
          0 -> {
              (fragment as DocumentsFragment).listViewModel.refresh()
          }

          else -> {
              (fragment as StaffFragment).binding.toolbar.menu.clear()
              (fragment as StaffFragment).binding.toolbar.inflateMenu(R.menu.staff_menu)
              // Reset the list when a search query was active
              if (fragment.query.length > 0) {
                  fragment.viewModel.clearSearch()
              }
          }
      }
    // Returning true lets the action view collapse, and the expand handler likewise always allows
    // expanding.
    return true
  }

  override fun onMenuItemActionExpand(item: MenuItem): Boolean {
      when (index) {
          0 -> {
              return true
          }

          else -> {
              (fragment as StaffFragment).binding.toolbar.menu.removeItem(R.id.menu_filter)
              return true
          }
      }
  }
}
