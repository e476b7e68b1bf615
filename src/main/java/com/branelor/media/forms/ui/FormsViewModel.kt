package com.branelor.media.forms.ui

import androidx.lifecycle.MutableLiveData
import app.state.Resource
import app.ui2.ViewModelEventBase
import forms.provider.repository.FormsRepository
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

    /** The form loaded from [formUrl]; only successful loads are posted here. */
    @JvmField
    val mutableSearch = MutableLiveData<Any?>()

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
}
