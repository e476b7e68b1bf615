package app.chat.thread

import androidx.databinding.ViewDataBinding
import com.branelor.core.ui.BaseFragment

/** The screen's binding, which MessageCallback reads once the view exists. */
internal fun <B : ViewDataBinding> BaseFragment<B>.requireBinding(): B = binding

/** The list's own load (its refresh), which messagesListStateCollector shows. */
internal val androidx.paging.CombinedLoadStates.loadState get() = refresh
