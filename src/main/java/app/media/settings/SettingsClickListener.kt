/*
 * Handles clicks on the settings screen, choosing the action by the integer code it was built
 * with. Code 0 navigates up, and 1 resets the settings view model's state. Code 2 opens help, and
 * 3 navigates to the notifications destination. Any other code opens the web view fragment with a
 * URL and title read from string resources.
 */
package app.media.settings

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.branelor.media.settings.ui.SettingsFragment
import kotlinx.coroutines.launch

class SettingsClickListener(
    val onClick: SettingsFragment,
    val settingClickEvent: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (settingClickEvent) {
            0 -> {
                onClick.findNavController().navigateUp()
            }

            1 -> {
                val viewModel = onClick.getSettingsViewModel()
                // The reset runs in viewModelScope, so it continues after the fragment's view is
                // gone.
                viewModel.viewModelScope.launch {
                    viewModel.resetState()
                }
            }

            2 -> {
                // Help runs in the fragment's lifecycleScope, so it is cancelled along with the
                // fragment it is handed.
                onClick.lifecycleScope.launch {
                    onClick.getSettingsViewModel().helpUrl(onClick)
                }
            }

            3 ->{
                onClick.getSettingsViewModel().navigate(ActionOnlyNavDirections(R.id.notificationsViewModel))
            }
            else -> {
                onClick.findNavController().navigate(
                    R.id.webViewFragment,
                    bundleOf(
                        "url" to onClick.resources
                            .getString(2132017898),
                        "title" to onClick.resources
                            .getString(2132017897),
                    ),
                    null,
                    null,
                )

            }
        }
    }
}
