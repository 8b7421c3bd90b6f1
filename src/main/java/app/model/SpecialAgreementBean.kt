/*
 * Agreement title, description and PromiseBean list; only the add-button flag is nullable.
 */
package app.model

data class SpecialAgreementBean(
    val title: String,
    val desc: String,
    val isShowAddBtn: Boolean?,
    val promiseList: List<PromiseBean>
)
