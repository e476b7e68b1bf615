/*
 * Holds one school row's binding plus the adapter that built it, so binding code can reach that
 * adapter's view models.
 */
package fenranex

import app.ui.adapter.LifecycleViewHolder
import menubinding.MyOrganizationsMenuItemBinding

class SchoolViewHolder(
    val adapter: SchoolsMenuAdapter,
    val binding: MyOrganizationsMenuItemBinding
) :
    LifecycleViewHolder(binding) {
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
