/*
 * Pushes one State snapshot into the thread info fragment's views and adapter.
 */
package app.chat.threadinfo

import app.extensions.isTrue
import app.ui.UiSupport
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import app.utils.StringUtils
import com.branelor.chat.R

class ThreadInfoUiUpdater(private val fragment: ThreadInfoFragment) {

    suspend fun update(state: State) {
        val threadUI = state.threadUI
        // 0 is View.VISIBLE and 8 is View.GONE. The translate card shows only when
        // showTranslateToggle is true.
        fragment.binding!!.rightCard.visibility =
            (if (state.showTranslateToggle) 0 else 8)
        fragment.binding!!.switchView.isChecked =
            UiSupport.isTrue(threadUI?.translateMessages)
        // The group card shows only for a group chat, and the member list shows only with at least
        // one participant. A null thread or null list hides them.
        fragment.binding!!.leftCard.visibility =
            (if (threadUI?.isGroupChat().isTrue()) 0 else 8)
        fragment.binding!!.rightList.visibility =
            (if (UiSupport.isTrue(state.participants?.isNotEmpty())) 0 else 8)
        // With null participants, the adapter and the member count keep their earlier content.
        if (state.participants != null) {
            fragment.attachmentAdapter.submitList(state.participants)
            fragment.binding!!.summaryText.text = fragment.getString(
                R.string.thread_info_room_members,
                StringUtils.orZero(state.participants?.size),
            )
        }
        fragment.binding!!.titleText.text =
            if (threadUI?.threadType == "THREAD_TYPE_BROADCAST") {
                fragment.getString(R.string.thread_info_broadcast)
            } else {
                fragment.getString(R.string.thread_info_chat)
            }
    }
}
