package com.branelor.media.forms.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.forms2.FormsViewModelCallback
import app.forms2.FormsStateSuspend
import app.state.Resource
import app.ui2.ViewModelEventBase
import androidx.lifecycle.viewModelScope
import app.state.ApiResultLoading
import com.branelor.media.forms.provider.repository.FormsRepository
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import school.CurrentSectionHolder

/**
 * State of the Media forms section screen: the url of the open form section, the form loaded from
 * it, and the progress and outcome of a submit.
 */
class FormsViewModel(
    val repository: FormsRepository,
    val currentSectionHolder: CurrentSectionHolder
) : ViewModelEventBase() {

    /** The url of the forms section the screen shows. */
    @JvmField
    val formUrl = MutableLiveData<String>()

    /**
     * The form loaded from [formUrl] each time it changes; only successful loads are posted here.
     */
    @JvmField
    val mutableSearch = MediatorLiveData<Any?>().apply {
        addSource(formUrl.switchMap { FormsViewModelCallback(this@FormsViewModel, 0).invoke(it) as LiveData<Resource<*>> }) {
            FormsViewModelCallback(this@FormsViewModel, 1).invoke(it)
        }
    }

    /** True while a submit is running. */
    @JvmField
    val mutableLoading = MutableLiveData<Boolean>()

    /** Submit states: loading when a submit starts, then its final result. */
    @JvmField
    val mutableSubmitted = MutableLiveData<Resource<*>>()

    @JvmField
    val submitted: MutableLiveData<Resource<*>> = mutableSubmitted

    /** Every submit state, loading included. */
    @JvmField
    val mutableResult = MutableLiveData<Resource<*>>()

    /**
     * Sends [answers] to the open form: [mutableResult] gets the loading state and then the
     * result, [mutableSubmitted] only the result.
     */
    fun submit(answers: JsonObject) {
        val url = formUrl.value ?: return
        viewModelScope.launch {
            mutableLoading.value = true
            flow<Resource<*>> { emit(ApiResultLoading(null)); emit(repository.submitForm(url, answers)) }
                .onEach(FormsStateSuspend(this@FormsViewModel, null) as suspend (Resource<*>) -> Unit)
                .collect()
            mutableLoading.value = false
        }
    }
}
