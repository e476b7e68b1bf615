/*
 * Middle layer of the submit structure, which holds only the attributes object.
 */
package c7

data class SubmitFormV2BodyData(val submitFormV2BodyDataAttributes: SubmitFormV2BodyDataAttributes)
