/*
 * Wraps the mutable list of AnswerOption entries held by MultipleSelection.
 */
package c7

data class SelectedAnswers(val selected: ArrayList<AnswerOption>)
