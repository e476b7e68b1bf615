/*
 * Row holder that keeps its FormBinding and the NotesAdapter that created it.
 */
package behavior

import app.ui.adapter.LifecycleViewHolder
import app.ui.binding.FormBinding

class NoteViewHolder(
    val parentAdapter: NotesAdapter,
    val binding: FormBinding
) : LifecycleViewHolder(binding)
