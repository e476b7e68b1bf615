/*
 * Creates view models for ViewModelProvider, with the id alone choosing the class: 0 gives
 * ImageSource and any other id gives DefaultViewModel, whatever modelClass asks for.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.navigation.DefaultViewModel

// The id selects which view model this factory creates.
class ViewModelFactory(
    val id: Int
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (id) {
            0 -> return ImageSource() as T
            else -> return DefaultViewModel() as T
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        when(id) {
            else -> {
                // The interface's default implementation delegates to create(modelClass), so the
                // id still decides the class here.
                return super.create(modelClass, extras)
            }
        }
    }

}
