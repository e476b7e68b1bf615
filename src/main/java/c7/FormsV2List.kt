/*
 * A list of forms together with a totalPages count.
 */
package c7

data class FormsV2List(val forms: List<FormV2>, val totalPages: Int)
