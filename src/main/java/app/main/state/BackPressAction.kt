/*
 * Back-press callback whose type decides the behaviour: type 0 dispatches
 * MoreLanguagesClickedEvent, and any other type navigates up.
 */
package app.main.state

import com.branelor.app.main.activity.MainActivity

internal class BackPressAction(private val activity: MainActivity, private val type: Int) :
    () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> activity.mainViewModel.dispatch(MoreLanguagesClickedEvent.INSTANCE)
            else -> {
                // navigateUp returns false when there is no destination to go up to, and in that
                // case the whole task moves to the background.
                if (!activity.navController.navigateUp()) {
                    activity.moveTaskToBack(true)
                }
            }
        }
    }
}
