package formdetails

import com.branelor.media.sytalix.details.models.FormV2UI

/** The form details screen's arguments: the form, and whether it was opened as a new form. */
data class FormV2DetailsArgs(val form: FormV2UI, val sourceNewForm: Boolean)
