package app.imageedit

/** The image editor, under the name branch 0 casts to. */
typealias ImageEditorActivity = com.branelor.imageeditor.ImageEditorActivity
