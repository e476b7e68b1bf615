/*
 * A function object for FormsViewModel, chosen by index: index 0 turns a URL into LiveData over a
 * FormRequest flow, and any other index copies the data of a success Resource into mutableSearch.
 */
package app.forms2

import androidx.lifecycle.asLiveData
import app.network.FormRequest
import app.state.ApiResultSuccess
import app.state.Resource
import com.branelor.media.forms.ui.FormsViewModel

class FormsViewModelCallback(val viewModel: FormsViewModel, val index: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any = when (index) {
        0 -> {
            val url = p1 as String?
            val repository = viewModel.repository
            // url!! throws NullPointerException when the URL is null.
            FormRequest(repository, 2, url!!).flow.asLiveData()
        }
        else -> {
            val status = p1 as Resource<*>
            // Statuses other than success leave mutableSearch unchanged.
            if (status is ApiResultSuccess<*>) {
                viewModel.mutableSearch.value = status.data
            }
            Unit
        }
    }
}
