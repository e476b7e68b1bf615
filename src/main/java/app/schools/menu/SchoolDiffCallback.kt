package app.schools.menu

import androidx.recyclerview.widget.DiffUtil
import schools.School

/**
 * The schools sheet's rows: fenranex.ItemDiffCallback's types 4 (the school list) and 5 (the
 * subscribe list) alone, whose other types' lists are still out of the build: the same school is
 * the same id, and a row changes when any of its values does.
 */
class SchoolDiffCallback<T : Any>(val type: Int) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = (oldItem as School).id == (newItem as School).id

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = (oldItem as School) == (newItem as School)
}
