/*
 * Shows schools in a bottom-sheet menu list and diffs submitted lists with ItemDiffCallback.
 * createHolder inflates the item layout through data binding and wraps it in a SchoolViewHolder.
 * onBindViewHolder then fills the avatar, name, favourite marker and click listener from the
 * school at that position. The view model's selected school id decides which name is shown in
 * bold.
 */
package app.schools.menu

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.DispatchClickListener
import app.databinding4.SchoolsMenuItemBinding
import fenranex.ItemDiffCallback
import com.bumptech.glide.Glide
import schools.School
import app.ui.adapter.LifecycleListAdapter
import app.ui.adapter.LifecycleViewHolder
import com.branelor.media.organization.ui.R
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import android.graphics.Typeface
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SchoolsMenuAdapter(val viewModel: SchoolsMenuViewModel,
        val dialog: BottomSheetDialogFragment) : LifecycleListAdapter<School, RecyclerView.ViewHolder>(diffCallback) {

    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The cast assumes schools_menu_item produces a SchoolsMenuItemBinding; any other binding
        // class throws ClassCastException here.
        return (DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.schools_menu_item, parent, false) as SchoolsMenuItemBinding).run {
            setViewModel(this@SchoolsMenuAdapter.viewModel)
            SchoolViewHolder(this@SchoolsMenuAdapter, this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any holder other than SchoolViewHolder throws ClassCastException at this cast.
        holder as SchoolViewHolder
        val item = getItem(position)
        val viewModel = viewModel
        holder.binding.run {
            setSchool(item)
            setViewModel(viewModel)
            ivSchoolAvatar.run {
                // Glide ties the request to this view, so a recycled row's new load replaces the
                // previous school's logo.
                Glide.with(this).load(item.logoUrl).into(this)
            }
            tvSchoolName.run {
                text = item.name
                contentDescription = item.name
                val itId = item.id
                val notifyIsFavorite = viewModel.selectedSchoolId.value
                // The name is bold only when a selection exists and matches this school. For
                // example, selected id 7 with item id 7 gives bold, while a null selection leaves
                // every name normal. The value is read at bind time, so rows restyle only when
                // they are rebound.
                setTypeface(null, if (notifyIsFavorite != null && itId == notifyIsFavorite) Typeface.BOLD else Typeface.NORMAL)
            }
            ivFavOrg.run {
                // Non-favourites use GONE, so the marker takes no layout space.
                val itemId = if (item.isFavorite) View.VISIBLE else View.GONE
                visibility = itemId
            }
            root.run {
                // Clicks are dispatched with code 23, this adapter and the bound school; each bind
                // replaces the earlier listener.
                setOnClickListener(DispatchClickListener(23, holder.adapter, item))
            }
        }
    }

    companion object {
        val diffCallback = ItemDiffCallback(4)
    }
}
