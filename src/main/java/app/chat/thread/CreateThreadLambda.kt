/*
 * Creates a chat thread for the current class from the user ids in the view model's UI state. On
 * success it opens the thread, applies its translation setting, logs creation events to DataDog
 * and Amplitude, and then sends a message for threadId after a 500 ms pause. On any non-Success
 * result it only refreshes the thread and returns, so nothing is logged or sent. All state is read
 * from and written through the view model.
 */
package app.chat.thread

import analytics.AmplitudeProvider
import analytics.DataDogProvider
import com.branelor.chat.ui.MessagesThreadViewModel
import app.result.Success
import kotlinx.coroutines.delay

class CreateThreadLambda(
    private val viewModel: MessagesThreadViewModel,
    private val threadId: String,
) {
    suspend fun invokeSuspend() {
        val userIds = viewModel.uiStateData.value.map { it.userId }
        val classId = viewModel.classRepository.currentClass.value.data.classId
        val r = viewModel.createChatThreadUseCase.createThread(classId, userIds)
        if (r !is Success<*>) {
            viewModel.refreshThread()
            return
        }
        viewModel.typingMutableLiveData.value = true
        viewModel.translateEnabledState.value = false
        // The mapped thread supplies the id used to open the thread, the translation setting and
        // the Amplitude thread fields.
        val rThreadUI = viewModel.chatMapper.toThreadUI(r.thread)
        viewModel.openThread(rThreadUI)
        viewModel.setChatTranslation(rThreadUI.id, rThreadUI.translateMessages)

        val dataDogClassId = viewModel.classRepository.currentClass.value.data.classId
        val numberOfParticipants = viewModel.uiStateFlow.value.size.toString()
        val currentClass = viewModel.classRepository.currentClass
        val roomId = currentClass.value.data.roomId
        val messageThreadId = rThreadUI.id
        val threadParticipants = rThreadUI.totalParticipants.toString()
        val buildingId = currentClass.value.data.buildingId

        // The DataDog participant count is the size of uiStateFlow's value, while the Amplitude
        // count is totalParticipants of the created thread.
        val dataDogParams = mapOf(
            "ClassId" to dataDogClassId,
            "ProductSection" to "Rooms",
            "ThreadType" to "Regular",
            "NumOfParticipants" to numberOfParticipants,
        )
        viewModel.analyticsTracker.analytics.logEvent("ComposeChatThread", dataDogParams, DataDogProvider)

        val amplitudeParams = mutableMapOf(
            "room_id" to roomId.trim(),
            "room_type" to "classrooms",
            "messages_thread_id" to messageThreadId.trim(),
            "messages_thread_type" to "thread_type_default",
            "number_of_participants" to threadParticipants,
        )
        // building_id is added only when buildingId is non-empty, so an empty value leaves the key
        // out.
        if (buildingId.isNotEmpty()) {
            amplitudeParams["building_id"] = buildingId.trim()
        }
        viewModel.analyticsTracker.analytics.logEvent("message_thread_created", amplitudeParams, AmplitudeProvider)

        // Suspends for 500 ms, so the send happens only after the thread was opened and both
        // events were logged.
        delay(500)
        viewModel.sendMessage(threadId)
    }
}
