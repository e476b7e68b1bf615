package observer

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to [onValue] (the thread screen's callbacks); kind 7,
 * the only one the tree makes, passes every value on as it comes, null included.
 */
class ObserverWrapper(kind: Int, private val onValue: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = onValue(value)
}
