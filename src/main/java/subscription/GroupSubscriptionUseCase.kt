package subscription
// TEMP (main session compile only; replaced by h3-push)
class GroupSubscriptionUseCase {
    suspend fun execute(group: app.model.common.Notification, subscribe: Boolean): Any = TODO()
}
