/*
 * Describes one form field: its type, display text and selectable items.
 */
package app.forms

import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes

data class FormField(
    val id: Long,
    val name: String,
    val fieldType: FormFieldTypes,
    val label: String,
    val description: String,
    val items: List<FormItem>,
)
