package app.chat.threadinfo

import android.widget.CompoundButton
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

class SettingsCheckedListener(
    private val kind: Int,
    private val target: Any,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        // Kind selects both the cast of target and the action, so a mismatched pair throws
        // ClassCastException.
        when (kind) {
            0 -> (target as ThreadInfoFragment).getViewModel().dispatch(
                SelectedLanguageState(checked),
            )
            else -> {}
        }
    }
}
