package app.network

import app.state.ApiResultLoading
import app.state.Resource
import com.branelor.media.forms.provider.repository.FormsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Written from its call (app.forms2.FormsViewModelCallback): a Media forms call as the flow of its
 * states, loading and then its result. Kind 2 loads the form at [url].
 */
class FormRequest(val repository: FormsRepository, val kind: Int, val url: String) {
    val flow: Flow<Resource<*>>
        get() = flow {
            emit(ApiResultLoading(null))
            emit(repository.getForm(url))
        }
}
