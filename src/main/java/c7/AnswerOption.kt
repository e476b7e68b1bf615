/*
 * One option of a question, linked by questionId, with a selection flag.
 */
package c7

data class AnswerOption (val questionId:Int, val id:Int, val title:String, val isSelected:Boolean)
