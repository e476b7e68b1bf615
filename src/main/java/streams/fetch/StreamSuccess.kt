/*
 * Success form of WardStreamResult with the classwork entry, className and a nullable wardName.
 */
package streams.fetch

import posts.ClassworkEntryDto

data class StreamSuccess(
    val stream: ClassworkEntryDto,
    val className: String,
    val wardName: String?
) : WardStreamResult() {
    override fun toString(): String =
        "Success(stream=$stream, className=$className, wardName=$wardName)"
}
