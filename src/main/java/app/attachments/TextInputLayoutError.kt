package app.attachments

import com.google.android.material.textfield.TextInputLayout

/** A field layout's error state as the link watchers write it: false takes the error away. */
var TextInputLayout.isError: Boolean
    get() = isErrorEnabled
    set(value) {
        isErrorEnabled = value
    }
