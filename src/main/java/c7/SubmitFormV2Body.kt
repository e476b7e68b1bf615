/*
 * Outer layer of the nested submit structure: the data wrapper plus a viewedAt string.
 */
package c7

data class SubmitFormV2Body(
    val submitFormV2BodyData: SubmitFormV2BodyData,
    val viewedAt: String
)
