package c7

/**
 * ArrayList answer is mutable, so later edits change equality and hash.
 */
data class FileUpload(val answer: ArrayList<UploadedFile>, override val id: Int) : Answer() {

    // Hashes and prints id before the answer.
    override fun hashCode(): Int = id * 31 + answer.hashCode()

    override fun toString(): String = "FileUpload(id=$id, answer=$answer)"
}
