package app.main.state

import android.os.BaseBundle
import androidx.lifecycle.viewModelScope
import com.branelor.app.main.activity.MainActivityViewModel
import kotlinx.coroutines.launch
import schedule.model.RoomsSectionType as SectionType

/**
 * Routes a pending deep link after a possible ward/chat sync and tab switch.
 */
internal class DeepLinkRouteCoroutine(private val viewModel: MainActivityViewModel, private val route: DeepLinkKey) {
    suspend fun invoke() {
        val chatId = route.H()
        if (chatId != null) {
            // The chat sync is awaited, so the ward is set before the room is loaded and the
            // section selected below.
            run {
                // The chat id is also used as the initial navigation segment.
                ChatSyncCoroutine(viewModel, chatId, chatId).invoke()
            }
        }
        val roomId = route.E()
        viewModel.classesRepository.selectClassById(roomId)
        if (route is ClassThreadKey) {
            // If savedBundle is null, the thread id is dropped but the section still switches.
            val bundle: BaseBundle? = viewModel.savedBundle
            bundle?.putString("chatThreadId", route.threadId)
            viewModel.classesRepository.selectSection(SectionType.MESSAGES)
            viewModel.launchScreen.value = Screen.MESSAGES
        } else if (route is ClassMemberKey) {
            viewModel.classesRepository.selectSection(SectionType.CLASSWORK)
            viewModel.launchScreen.value = Screen.CLASSWORK
        } else if (route is ClassStreamKey) {
            val bundle: BaseBundle? = viewModel.savedBundle
            bundle?.putString("announcementId", route.streamId)
            viewModel.classesRepository.selectSection(SectionType.STREAMS)
            // Routes of any other type only load the room and leave the section and screen
            // unchanged.
            viewModel.launchScreen.value = Screen.STREAMS
        }
    }
}
