package app.notifications.usecase

import app.notifications.NotificationsRepository
import app.notifications.model.NotificationsPage
import app.result.ErrorDetail
import app.result.Failure
import app.result.Result
import school.CurrentSectionHolder

/**
 * Pages of the notifications of the open section: the server call is made for the open section's
 * id; with no section open the page is a Failure.
 */
class GetNotificationsUseCase(
    private val repository: NotificationsRepository,
    private val currentSectionHolder: CurrentSectionHolder,
) : notificationsdata.NotificationsRepository {
    override suspend fun fetchNotifications(page: Int, pageSize: Int): Result<NotificationsPage> {
        val sectionId = currentSectionHolder.currentSection.value?.id ?: return Failure(ErrorDetail)
        return repository.fetchNotifications(sectionId, page, pageSize)
    }
}
