/*
 * When invoked, returns the activity's default ViewModel factory for index 0, 2 or 4, and its
 * ViewModel store for any other index.
 */
package app.main.state

import androidx.activity.ComponentActivity

class ActivityStoreProvider(private val activity: ComponentActivity, private val index: Int) : () -> Any {
    override operator fun invoke(): Any {
        return when (index) {
            0, 2, 4 -> activity.defaultViewModelProviderFactory
            else -> activity.viewModelStore
        }
    }
}
