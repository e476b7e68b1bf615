package app.chat.thread

import com.branelor.chat.ui.MessagesListFragment
import extensions.isPositive

fun MessagesListFragment.onAdapterReset(it: Int) {
    // Nothing happens for zero or negative values.
    if (it.isPositive()) adapter.s()
}
