/*
 * Innermost submit layer, holding the answers list typed as Answer subtypes.
 */
package c7

data class SubmitFormV2BodyDataAttributes(val formV2Answers:List<Answer>)
