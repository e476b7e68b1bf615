/*
 * Row holder that exposes its TeacherItemBinding so the adapter can fill the views.
 */
package classinfo

import app.ui.adapter.LifecycleViewHolder
import databinding.TeacherItemBinding

class TeacherViewHolder(
	val binding: TeacherItemBinding
) : LifecycleViewHolder(binding)
