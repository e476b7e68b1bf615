package app.forms2

import app.lifecycle.FlowLiveData
import app.network.FormRequest
import app.state.ApiResultSuccess
import app.state.Resource
import com.branelor.media.forms.ui.FormsViewModel

class FormsViewModelCallback(val viewModel: FormsViewModel, val index: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any = when (index) {
        0 -> {
            val url = p1 as String?
            val repository = viewModel.repository
            // A null url throws NullPointerException at the !! operator.
            FlowLiveData.toLiveData(FormRequest(repository, 2, url!!).flow, null, 3)
        }
        else -> {
            val status = p1 as Resource<*>
            // Only success data reaches mutableSearch; other states leave it unchanged.
            if (status is ApiResultSuccess<*>) {
                viewModel.mutableSearch.k(status.data)
            }
            Unit
        }
    }
}
