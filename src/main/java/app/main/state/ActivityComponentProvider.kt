/*
 * Supplies the activity's default ViewModel creation extras each time it is invoked, acting as a
 * zero-argument provider function.
 */
package app.main.state

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityComponentProvider(private val activity: ComponentActivity, private val index: Int) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
