/*
 * Shows teachers in a RecyclerView list. Each row inflates its own TeacherItemBinding, and binding
 * a row sets the teacher and a display name built from the name parts. List updates are diffed: a
 * row counts as the same teacher when the first and last names match, and it is redrawn only when
 * the old and new objects are not equal.
 */
package classinfo

import app.ui.adapter.LifecycleListAdapter
import app.ui.adapter.LifecycleViewHolder
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.rooms.classinfo.ui.ClassInfoViewModel
import databinding.TeacherItemBinding
import schedule.model.Teacher

class TeacherAdapter(
	viewModel: ClassInfoViewModel
) : LifecycleListAdapter<Teacher, TeacherViewHolder>(diffCallback) {

	companion object {
		private val diffCallback = object : DiffUtil.ItemCallback<Teacher>() {
			// Two different teachers who share a full name are treated as the same row, so only
			// their contents get compared.
			override fun areItemsTheSame(oldItem: Teacher, newItem: Teacher): Boolean =
				oldItem.firstName == newItem.firstName && oldItem.lastName == newItem.lastName

			override fun areContentsTheSame(oldItem: Teacher, newItem: Teacher): Boolean =
				oldItem == newItem
		}
	}

	override fun createHolder(
		parent: RecyclerView, viewType: Int
	): LifecycleViewHolder {
		return TeacherViewHolder(
			TeacherItemBinding.inflate(
				LayoutInflater.from(parent.context), parent, false
			)
		)
	}

	override fun onBindViewHolder(
		holder: TeacherViewHolder, position: Int
	) {
		val vhHolder = holder
		getItem(position)?.let { teacher ->
			teacher.apply {
				vhHolder.binding.teacher = this
				// Show only the non-empty name parts, separated by a space
				vhHolder.binding.nameTv.text = listOf(firstName, lastName).filter { it.isNotEmpty() }.joinToString(" ")
			}
		}
	}
}
