/*
 * Holds dispute tips, a status code, two int ids, the customer's question and a list of
 * DisputeQuestionBean entries, all mutable and non-null.
 */
package app.model

data class DisputeOrderBean(var   tips: String,
                            var   status: Int, var doctorBingId: Int,
                            var customerUid: Int,
                            var customerQuestion: String,
                            var landingExamineQuestion: List<DisputeQuestionBean>)
