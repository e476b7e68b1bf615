package app.chat.thread

import app.databinding3.FormBinding
import com.google.android.material.button.MaterialButton

/** The report form's submit button (the binding's button at the bottom of the form). */
internal val FormBinding.submit: MaterialButton get() = saveButton
