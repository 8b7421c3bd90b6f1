/*
 * Declares the navigation targets a router implementation must handle, one method per target.
 * Every method has the same shape: an optional extra string and a caselogPath string, returning
 * nothing. The interface fixes only names and signatures; how extra is read and where each target
 * leads is left to the implementing class.
 */
package com.obtenia.ydl_router.listener

import org.json.JSONException
import kotlin.jvm.Throws

interface IYDLRouter {

    /**
     * No method returns a value, so the call itself gives a caller no sign of whether the target
     * was handled.
     */
    fun ai_home(extra: String?, caselogPath: String?)

    fun answers_home(extra: String?, caselogPath: String?)

    /**
     * Only confide_home declares JSONException, so Java callers must catch or declare it; Kotlin
     * callers are not forced to.
     */
    @Throws(JSONException::class)
    fun confide_home(extra: String?, caselogPath: String?)

    fun ceshi_home(extra: String?, caselogPath: String?)

    fun main_home(extra: String?, caselogPath: String?)

    fun main_messagelist(extra: String?, caselogPath: String?)

    fun main_study(extra: String?, caselogPath: String?)

    fun main_tab(extra: String?, caselogPath: String?)

    fun module_muse(extra: String?, caselogPath: String?)

    fun ceshi_list(extra: String?, caselogPath: String?)

    fun ceshi_detail(extra: String?, caselogPath: String?)

    fun fm_list(extra: String?, caselogPath: String?)

    fun fm_detail(extra: String?, caselogPath: String?)

    fun dynamic_community(extra: String?, caselogPath: String?)

    fun article_list(extra: String?, caselogPath: String?)

    fun h5(extra: String?, caselogPath: String?)

    fun topic_detail(extra: String?, caselogPath: String?)

    fun trends_detail(extra: String?, caselogPath: String?)

    fun course_search(extra: String?, caselogPath: String?)

    fun setting_chatreply(extra: String?, caselogPath: String?)

    fun appointment_zixun(extra: String?, caselogPath: String?)

    fun consult_list(extra: String?, caselogPath: String?)

    fun main_consult_list(extra: String?, caselogPath: String?)

    fun confide_expert_detail(extra: String?, caselogPath: String?)

    fun mine_redpacket(extra: String?, caselogPath: String?)

    fun mine_login(extra: String?, caselogPath: String?)

    fun course_home(extra: String?, caselogPath: String?)

    fun course_special(extra: String?, caselogPath: String?)

    fun chat_private(extra: String?, caselogPath: String?)

    fun login_login(extra: String?, caselogPath: String?)

    fun course_list(extra: String?, caselogPath: String?)

    fun course_play(extra: String?, caselogPath: String?)

    fun qingshu_home(extra: String?, caselogPath: String?)

    fun qingshu_list(extra: String?, caselogPath: String?)

    /**
     * From here through community_publish_question, caselogPath is non-null. Kotlin callers cannot
     * pass null, and a Kotlin implementation throws at entry if a Java caller passes null.
     */
    fun community_planet_detail(extra: String?, caselogPath: String)

    fun community_qa_tab(extra: String?, caselogPath: String)

    fun community_aspiration_tab(extra: String?, caselogPath: String)

    fun community_question_detail(extra: String?, caselogPath: String)

    fun community_answer_detail(extra: String?, caselogPath: String)

    fun community_aspiration_detail(extra: String?, caselogPath: String)

    fun community_topic_detail(extra: String?, caselogPath: String)

    fun community_publish_aspiration(extra: String?, caselogPath: String)

    fun community_publish_question(extra: String?, caselogPath: String)

    /**
     * caselogPath is nullable again from here to the end of the interface.
     */
    fun qingshu_search(extra: String?, caselogPath: String?)

    fun user_mine(extra: String?, caselogPath: String?)

    fun burry_point(extra: String?, caselogPath: String?)

    fun search_complex(extra: String?, caselogPath: String?)

}
