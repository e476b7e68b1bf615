package app.forms

/** The links of a form element's relationship: [related] is the URL of the related resource. */
data class LanguageSelectionState(val related: String = "")
