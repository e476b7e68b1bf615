/*
 * Adds data-binding Observable support to ViewModelEventBase by keeping the callbacks in a
 * PropertyChangeRegistry.
 */
package app.ui2

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

abstract class CallbackViewModel : ViewModelEventBase(), Observable {

    /**
     * CREATE_LIST returns Any, hence the casts below; lazy builds one registry on the first add or
     * remove and then reuses it.
     */
    val callbacks = lazy(SingletonFactoryLambda.CREATE_LIST)

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        (callbacks.value as PropertyChangeRegistry).add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        (callbacks.value as PropertyChangeRegistry).remove(callback)
    }
}
