/*
 * Pairs two required, mutable strings, questionName and name, in a data class.
 */
package app.model

data class DisputeQuestionBean(var questionName: String, var name: String)
