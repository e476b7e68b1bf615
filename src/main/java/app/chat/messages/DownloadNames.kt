package app.chat.messages

import app.chat.thread.MessageCallback
import app.coroutines.ScopeHolder
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsViewModel
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment
import com.branelor.chat.ui.threadinfo.ThreadInfoViewModel

// The names that downloadFile reads on what it is handed: the scope holder's scope (ServiceWrapper's
// scope kind holds a CoroutineScope as its target), the callback's screen kind, and each screen's
// view model and binding.

internal val ScopeHolder.scope: Any? get() = target

internal val MessageCallback.kind: Int get() = variant

internal val MessagesThreadAttachmentsFragment.viewModel: MessagesThreadAttachmentsViewModel
    get() = getBaseViewModel() as MessagesThreadAttachmentsViewModel

internal val ThreadInfoFragment.viewModel: ThreadInfoViewModel get() = getViewModel()

internal val ThreadInfoFragment._binding get() = binding
