/*
 * Shows schools as checkbox rows in a RecyclerView, diffing list updates with a shared item
 * callback. onCreateViewHolder inflates each row binding and gives it the view model.
 * onBindViewHolder then fills that binding with one school, loads its logo with Glide, and
 * attaches check-change and click listeners built from the holder and the school.
 */
package app.schools.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.DispatchClickListener
import app.databinding4.SchoolsCheckBoxBinding
import app.databinding4.SchoolsCheckBoxBindingImpl
import fenranex.ItemDiffCallback
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import app.forms2.CheckedChangeListener
import schools.School
import com.branelor.media.organization.ui.SchoolsMenuViewModel

class SchoolsAdapter(
    private val viewModel: SchoolsMenuViewModel
) : ListAdapter<School, RecyclerView.ViewHolder>(DIFF_CALLBACK as DiffUtil.ItemCallback<School>) {

    companion object {
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(5)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder below, so this cast holds for each position.
        val schoolViewHolder = holder as SchoolViewHolder2
        val schoolsUiState = getItem(position) as School

        (schoolViewHolder.binding as SchoolsCheckBoxBindingImpl).uiState = schoolsUiState

        val schoolsImage = schoolViewHolder.binding.ivSchoolAvatar
        Glide.with(schoolsImage).load(schoolsUiState.logoUrl).into(schoolsImage)

        // Both listeners are set again on every bind, which replaces those left from the school
        // this recycled row showed before.
        schoolViewHolder.binding.checkBox.setOnCheckedChangeListener(CheckedChangeListener(1, schoolViewHolder, schoolsUiState))

        schoolViewHolder.binding.checkBox.setOnClickListener(DispatchClickListener(24, schoolViewHolder, schoolsUiState))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val suggestionsBinding =
            SchoolsCheckBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        suggestionsBinding.viewModel =
            viewModel

        return SchoolViewHolder2(suggestionsBinding)
    }

}
