package app.chat.adapter

import androidx.paging.ItemSnapshotList
import com.branelor.chat.ui.models.ThreadUI

/** The number of loaded rows, as the message rows ask it. */
fun ItemSnapshotList<*>.size(): Int = size

/** Whether the thread has more than two people, as the message rows read it. */
val ThreadUI.isGroupChat: Boolean get() = isGroupChat()
