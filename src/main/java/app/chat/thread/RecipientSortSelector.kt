/*
 * Selectors for sorting: ROLE_ORDER ranks staff -1, student 0, other roles 1; FULL_NAME breaks
 * ties; IS_NEW_THREAD holds for any mode but ExistingThread.
 */
package app.chat.thread

import com.branelor.chat.ui.models.RecipientUI

object RecipientSortSelector {
    // Staff first, then students, then everyone else
    val ROLE_ORDER: (RecipientUI) -> Comparable<*>? = {
        when (it.role) {
            R.string.staff -> -1
            R.string.student -> 0
            else -> 1
        }
    }

    val FULL_NAME: (RecipientUI) -> Comparable<*>? = { it.fullName }

    val IS_NEW_THREAD: (ThreadMode) -> Boolean = { it != ThreadMode.ExistingThread }
}
