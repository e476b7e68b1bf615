package app.chat.thread

import com.branelor.chat.ui.MessagesListFragment
import app.extensions.isPositive

fun MessagesListFragment.onAdapterReset(it: Int) {
    // Nothing happens for zero or negative values.
    if (it.isPositive()) adapter.refresh()
}
