package app.notifications3
// TEMP
class CreateNotificationDeviceUseCase { suspend fun execute(): app.result.Result<*> = TODO() }
