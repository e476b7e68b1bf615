/*
 * Question subtype with a string id and a list of ElementChoice options; the generated equals
 * compares all eight properties, including options.
 */
package c7

data class SingleSelection(
    override val id: String,
    override val title: String,
    override val description: String,
    override val isRequired: Boolean,
    override val elementNumber: Int,
    override val sectionId: Int,
    override val position: Int,
    val options: List<ElementChoice>,
) : Question()
