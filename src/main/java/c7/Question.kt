package c7

/**
 * One element of a Forms V2 form. [elementNumber] is the question's number as shown (sections are
 * not counted), [position] its place in the form.
 */
abstract class Question {
    abstract val id: String
    abstract val title: String
    abstract val description: String
    abstract val isRequired: Boolean
    abstract val elementNumber: Int
    abstract val sectionId: Int
    abstract val position: Int
}
