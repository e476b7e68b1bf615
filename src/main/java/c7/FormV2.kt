/*
 * A plain record of a form's fields, all seven stored as strings.
 */
package c7

data class FormV2(
    val id: String,
    val name: String,
    val closeDate: String,
    val uniqueId: String,
    val brandId: String,
    val description: String,
    val formWhiteIcon: String
)
