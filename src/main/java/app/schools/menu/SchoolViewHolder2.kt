/*
 * Ties a row's checkbox binding to a RecyclerView holder through its root view.
 */
package app.schools.menu

import androidx.recyclerview.widget.RecyclerView
import app.databinding4.SchoolsCheckBoxBinding

internal class SchoolViewHolder2(
    val binding: SchoolsCheckBoxBinding,
) : RecyclerView.ViewHolder(binding.root)
