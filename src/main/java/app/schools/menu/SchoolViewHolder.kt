/*
 * Keeps the item binding and its owning adapter so binding can fill views and wire click dispatch
 * back to that adapter; viewType is 0.
 */
package app.schools.menu

import app.databinding4.SchoolsMenuItemBinding
import app.ui.adapter.LifecycleViewHolder

class SchoolViewHolder(adapter: SchoolsMenuAdapter, binding: SchoolsMenuItemBinding) : LifecycleViewHolder(binding) {
    val adapter = adapter
    val binding = binding

    companion object {
        val viewType = 0
    }
}
