package runtime

import androidx.paging.PagingSource
import app.locale2.CurrentLocaleUseCase
import notifications.NotificationModel
import notifications.NotificationsPagingSource
import notificationsdata.NotificationsRepository

/** Makes the notifications inbox's paging source, a fresh one for each refresh. */
class MessageRepositoryHolder(
    val repository: NotificationsRepository,
    val useCase: CurrentLocaleUseCase,
) {
    fun create(): PagingSource<Int, NotificationModel> = NotificationsPagingSource(repository, useCase)
}
