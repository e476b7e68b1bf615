/*
 * Shows schools as rows of a lifecycle-aware list, diffing them with the School callback.
 * createHolder inflates one row layout per holder. onBindViewHolder fills in the name, marks the
 * view model's current school, and routes row clicks through a dispatch listener that carries the
 * adapter and the school.
 */
package fenranex

import schools.School
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.DispatchClickListener
import app.ui.adapter.LifecycleListAdapter
import app.ui.adapter.LifecycleViewHolder
import com.branelor.media.menu.ui.R
import com.branelor.media.menu.ui.FenraNexViewModel
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import menubinding.MyOrganizationsMenuItemBinding

class SchoolsMenuAdapter(
    val viewModel: FenraNexViewModel,
    val organizationViewModel: SchoolsMenuViewModel
) :
    LifecycleListAdapter<Any, SchoolViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Type 0 makes the differ compare schools by id for identity and by equals for contents.
         */
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(0)
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                R.layout.my_organizations_menu_item,
                parent,
                false
            ) as MyOrganizationsMenuItemBinding
        return SchoolViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: SchoolViewHolder, position: Int) {
        val item = getItem(position)
        // Every item must be a School, or the cast throws ClassCastException on bind.
        val allOrganizationsMenuItemUi = item as School
        holder.binding.sectionName.contentDescription = allOrganizationsMenuItemUi.name
        holder.binding.sectionName.text = allOrganizationsMenuItemUi.name
        // Only the currently selected school shows its check mark; the others stay invisible.
        holder.binding.ivCheckMediaOrganization.visibility =
            if (allOrganizationsMenuItemUi.name == holder.adapter.viewModel.currentSchool.value?.name) {
                0
            } else {
                4
            }
        // The listener is rebuilt on each bind, so a recycled row dispatches the school it now
        // shows.
        holder.binding.clMediaMenuMyOrganization.setOnClickListener(
            DispatchClickListener(
                21,
                holder.adapter, allOrganizationsMenuItemUi
            )
        )
    }
}
