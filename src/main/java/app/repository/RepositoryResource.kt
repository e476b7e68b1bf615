package app.repository

import app.state.Resource
import com.branelor.media.forms.provider.repository.FormsRepository
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A repository call as a flow of its result. The one kind the code makes, 1, sends [body] to the
 * Media form at [url].
 */
class RepositoryResource(
    private val repository: FormsRepository,
    private val url: String,
    private val body: Map<String, Any>,
    kind: Int,
) {
    val flow: Flow<Resource<*>> = flow { emit(repository.submitForm(url, Gson().toJsonTree(body).asJsonObject)) }
}
