package app.main.state

import android.os.BaseBundle
import androidx.lifecycle.viewModelScope
import com.branelor.app.main.activity.MainActivityViewModel
import com.bumptech.glide.d_2
import kotlinx.coroutines.launch
import rooms.RoomSection

/**
 * Routes a pending deep link after a possible ward/chat sync and tab switch.
 */
internal class DeepLinkRouteCoroutine(private val viewModel: MainActivityViewModel, private val route: d_2) {
    suspend fun invoke() {
        val chatId = route.H()
        if (chatId != null) {
            // The chat sync runs in its own coroutine and is not awaited; room loading and section
            // selection below can run before the ward is set.
            viewModel.viewModelScope.launch {
                // The chat id is also used as the initial navigation segment.
                ChatSyncCoroutine(viewModel, chatId, chatId).invoke()
            }
        }
        val roomId = route.E()
        viewModel.roomsRepository.loadRoom(roomId)
        if (route is MessageDeepLink) {
            // If arguments is null, the thread id is dropped but the section still switches.
            val bundle: BaseBundle? = viewModel.arguments
            bundle?.putString("chatThreadId", route.threadId)
            viewModel.roomsRepository.selectSection(RoomSection.MESSAGES)
            viewModel.selectedScreen.value = Screen.MESSAGES
        } else if (route is ClassworkDeepLink) {
            viewModel.roomsRepository.selectSection(RoomSection.CLASSWORK)
            viewModel.selectedScreen.value = Screen.CLASSWORK
        } else if (route is StreamDeepLink) {
            val bundle: BaseBundle? = viewModel.arguments
            bundle?.putString("announcementId", route.announcementId)
            viewModel.roomsRepository.selectSection(RoomSection.STREAMS)
            // Routes of any other type only load the room and leave the section and screen
            // unchanged.
            viewModel.selectedScreen.value = Screen.STREAMS
        }
    }
}
