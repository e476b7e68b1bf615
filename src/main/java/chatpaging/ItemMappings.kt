package chatpaging

import app.chat.thread.MessageMapper
import app.lists.MessageWithReceipts
import com.branelor.chat.ui.MessagesListViewModel
import com.branelor.chat.ui.MessagesThreadViewModel

/** A chat of the list as its row (MessagesListViewModel's mapper); the continuation is unused. */
fun ListItemMapping(viewModel: MessagesListViewModel, completion: Any?): suspend (Any) -> Any =
    { viewModel.mapper.toChatUi(it as app.chat.model.Chat) }

/** A message of the thread as shown (MessageMapper); the continuation is unused. */
fun ThreadItemMapping(viewModel: MessagesThreadViewModel, completion: Any?): suspend (Any) -> Any =
    { MessageMapper(it as MessageWithReceipts, viewModel).map() }
