package app.forms

data class FormItem(
    val name: String,
    val id: Long,
) {

    override fun toString() = "FormItem(id=$id, name=$name)"

    // The id is hashed as the first component, the name as the second.
    override fun hashCode() = name.hashCode() + id.hashCode() * 31

}
