/*
 * Loads subscription settings, stores push and email enabled as the media and rooms features, then
 * picks how to refresh. A failed load shows a message and changes nothing. Once featuresLoaded is
 * true, later calls return before touching state or starting any refresh.
 */
package app.main.state

import com.branelor.app.main.activity.MainActivityViewModel
import kotlinx.coroutines.flow.update
import app.result.Success
import settings.Subscriptions
import utils.StringUtils

suspend fun MainActivityViewModel.observeLanguageSettings() {
    val result = languageSettingsUseCase.load()
    if (result !is Success<*>) {
        messageHelper.show(2132017456)
        return
    }

    val hasMediaFeature = (result.value as Subscriptions).push.enabled
    val hasRoomsFeature = result.value.email.enabled

    if (mainScreenState.value.featuresLoaded) return

    _mainScreenState.update {
        it.copy(
            hasMediaFeature = hasMediaFeature,
            hasRoomsFeature = hasRoomsFeature,
            featuresLoaded = true
        )
    }
    when {
        // The branches are tried in order, so when media is on and search and filter are empty,
        // neither rooms branch runs.
        mainScreenState.value.hasMediaFeature && searchText.isEmpty() && filterText.isEmpty() -> refreshAll()
        mainScreenState.value.hasRoomsFeature && formsState.y.value.resource.get() -> {
            syncTimer.cancel()
            if (mainScreenState.value.hasMediaFeature) refreshAll()
        }
        mainScreenState.value.hasRoomsFeature && !formsState.y.value.resource.get() -> {
            if (mainScreenState.value.hasMediaFeature) {
                refreshAll()
            } else {
                // Example: media off, rooms on and the form flag off. The code sets loading,
                // reloads, and then logs out only if the normalized selected id is 0 and canSync
                // is true.
                setLoading(true)
                reload()
            }

            if (StringUtils.normalizeId(selectedProductId) == 0L) {
                if (canSync) {
                    authRepository.logout()
                }
            }

        }
        else -> refreshAll()
    }
}
