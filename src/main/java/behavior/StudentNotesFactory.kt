/*
 * When invoked, returns a NotesAdapter over the fragment's view model if i is 0, and the
 * fragment's parent fragment otherwise.
 */
package behavior

import com.branelor.pbis.behavior.StudentNotesFragment

class StudentNotesFactory(
    private val fragment: StudentNotesFragment,
    private val i: Int
) : () -> Any {
    override fun invoke(): Any = when (i) {
                0 -> NotesAdapter(fragment.behaviorViewModel)
                else -> fragment.requireParentFragment()
            }
        }
