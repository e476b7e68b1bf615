package app.tasks

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import statestore.StateProvider
import statestore.StateRegistry
import java.util.ArrayList
import java.util.LinkedHashSet

/** Saved-state provider that either keeps the names of classes to restore or stands in for an activity. */
class RestarterStateProvider : StateProvider {

    @JvmField
    val mode: Int

    @JvmField
    val source: Any

    /**
     * Registers this provider with [registry] under the restarter key.
     *
     * @param registry registry that saves the restarter state.
     */
    constructor(registry: StateRegistry) {
        mode = 1
        source = LinkedHashSet<String>()
        // The registry pulls the class-name set through saveState() whenever state is saved.
        registry.registerProvider("androidx.savedstate.Restarter", this)
    }

    constructor(activity: AppCompatActivity) {
        mode = 0
        source = activity
    }

    override fun saveState(): Bundle {
        when (this.mode) {
            0 -> {
                val bundle = Bundle()
                (this.source as AppCompatActivity).u().javaClass
                return bundle
            }

            else -> {
                val bundle = Bundle()
                // The set is copied into an ArrayList because a Bundle stores string lists and not
                // sets; the LinkedHashSet keeps insertion order.
                bundle.putStringArrayList(
                    "classes_to_restore",
                    ArrayList<String>(source as Set<String>))
                return bundle
            }
        }
    }
}
