package dining.ui

import androidx.lifecycle.LiveDataScope
import app.result.Success
import app.utils.isSuccess
import com.branelor.media.dining.ui.DiningViewModel
import dining.data.DiningMenuItem
import dining.model.DiningTitle

/**
 * Loads the dining title and emits it when the request succeeds.
 */
internal suspend fun LiveDataScope<DiningTitle>.DiningMenuLoader(
    viewModel: DiningViewModel
) {
    // On a failed result nothing is emitted, so observers keep the last title they had.
    val result = viewModel.disclaimerUseCase()
    if (result.isSuccess()) {
        // If the response is successful, then extract the data from it
        val menuItem = (result as Success<*>).value as DiningMenuItem
        val newPayload = DiningTitle(menuItem.url, menuItem.title)
        // Emit the resulting payload
        emit(newPayload)
    }
}
