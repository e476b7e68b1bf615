/*
 * Supplies the host activity's default ViewModel creation extras when called as a function, and
 * reads them again through the fragment on each call.
 */
package app.documents.coroutines

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val activity: Fragment,
    private val kind : Int
): () -> CreationExtras {

    /**
     * Every branch of the when, including else, returns the same activity extras, so kind does not
     * change the result. requireActivity throws if the fragment is not attached when this is read.
     */
    private val creationExtras : CreationExtras
        get() =  when (kind) {
            0 -> activity.requireActivity().defaultViewModelCreationExtras
            1 -> activity.requireActivity().defaultViewModelCreationExtras
            2 -> activity.requireActivity().defaultViewModelCreationExtras
            3 -> activity.requireActivity().defaultViewModelCreationExtras
            else ->  {
                activity.requireActivity().defaultViewModelCreationExtras
            }
        }

    override fun invoke(): CreationExtras {
        return creationExtras
    }

}
