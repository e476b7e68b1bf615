package app.chat.thread

// ClickHandler's variants whose screens are still out of the build (lines unchanged; each goes back
// into the handler's `when` as its screen lands). Out of the build (README, 'Left out').
import android.widget.ImageView
import android.widget.LinearLayout
import app.state.ApiResultLoading
import app.forms.builder.FormsBuilder
import app.forms.builder.SubmitFormResultHandler
import app.forms.Form
import app.repository.RepositoryResource
import com.branelor.media.forms.ui.FormsFragment
import com.google.gson.internal.LinkedTreeMap
            5 -> {
                val formsBuilder = this.first as FormsBuilder
                val checkboxContainer = this.second as LinearLayout
                val expandCollapseIcon = this.third as ImageView
                TransitionManager.beginDelayedTransition(formsBuilder.container)
                // Toggles between VISIBLE (0) and GONE (8); any non-visible state, INVISIBLE
                // included, becomes visible.
                checkboxContainer.visibility = if (checkboxContainer.visibility != 0) 0 else 8
                // android.R.attr.state_checked, negated while the container is hidden
                expandCollapseIcon.setImageState(intArrayOf((if (checkboxContainer.visibility == 0) 1 else -1) * 16842912), true)
            }
            6 -> {
                val fragment = this.first as FormsFragment
                val formsBuilder = this.second as FormsBuilder
                val form = this.third as Form
                val formsViewModel = fragment.viewModel
                val results = formsBuilder.results
                val submitFormUrl = form.submitFormUrl
                formsViewModel.mutableLoading.k(true)
                formsViewModel.mutableSubmitted.k(ApiResultLoading(Any()))
                // The true argument allows insertion order to be kept, so fields are sent in the
                // order the builder lists them.
                val properties = LinkedTreeMap<String, Any>(true)
                for (field in results) {
                    // Empty answers are left out of the request entirely.
                    if (field.answer().length > 0) {
                        val id = field.id
                        if (!properties.containsKey(id)) {
                            properties.put(id, field.answer())
                            continue
                        }
                        val existing = properties.get(id) as String?
                        properties.put(id, String.format("%s %s", existing, field.answer()))
                    }
                }
                val requestBody = LinkedTreeMap<String, Any>(true)
                val section = LinkedTreeMap<String, Any>(true)
                section.put("properties", properties)
                // Resulting body shape is {"section": {"properties": {id: answer, ...}}}.
                requestBody.put("section", section)
                val formRepository = formsViewModel.repository
                val resource = RepositoryResource(formRepository, submitFormUrl, requestBody, 1)
                // The submit result is collected in the view model scope, so it stops with the
                // view model, not with the fragment.
                Db.p_2.Z(Db.p_2.j0(SubmitFormResultHandler(formsViewModel, null), resource.flow), formsViewModel.viewModelScope)
            }
