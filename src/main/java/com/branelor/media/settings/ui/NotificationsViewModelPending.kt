// Members of NotificationsViewModel that wait (job 19.3's group list and sync are in): the schools flow and the
// settings loaders, whose helpers (AdapterLoadStateFlow, ResultUtils.asDataFlow, the view model's e-mail state and
// navigation names) have no body yet; they go back into the view model unchanged as they land. Out of the build.

import media.pages.flow.AdapterLoadStateFlow
import app.media.settings.LoadNotificationSettingsCoroutine
import utils.ResultUtils
    val schools = AdapterLoadStateFlow(ResultUtils.asDataFlow(schoolsUseCase.observe()), 7).asLiveData()
        // This flow is converted but never observed, so it has no effect.
        ResultUtils.asDataFlow(schoolsUseCase.observe()).asLiveData()
        viewModelScope.launch(block = LoadNotificationSettingsCoroutine(this, null))
