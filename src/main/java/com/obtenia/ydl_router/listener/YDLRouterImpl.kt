/*
 * Maps named routes onto ARouter destinations. Each IYDLRouter method takes a param string,
 * usually JSON, and does one of three things: forwards it unchanged under the "routerParam" key,
 * pulls typed fields out of it, or rewrites the call into main_tab with a fixed tab index. The
 * methods share no state, and every navigation goes through ARouter.getInstance(), so ARouter must
 * be initialised before any of them is called. Most JSON parsing failures are caught and ignored,
 * so a malformed or incomplete param usually produces no navigation at all. jumpPage is the
 * generic entry point: it turns a RouterParams object into a Bundle of strings and an absolute
 * route.
 */
package com.obtenia.ydl_router.listener

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import app.router.RouterParams
import com.alibaba.android.arouter.launcher.ARouter
import com.obtenia.ydl_router.provider.YDLRouterBurryPointProvider
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements IYDLRouter with one method per route name; the tag and callback arguments are
 * accepted but not read by any method here.
 */
class YDLRouterImpl : IYDLRouter {

    private val TAG = YDLRouterImpl::class.java.simpleName

    override fun ai_home(param: String?, tag: String?) {
        ARouter.getInstance().build("/ai/home").navigation()
    }

    override fun answers_home(param: String?, tag: String?) {
        // Ignores param and opens the main screen on tab index 1, which is the same result
        // main_tab("{'tab':1}") produces.
        ARouter.getInstance().build("/main/main").withInt("IMainNewIntent.TAG", 1).withInt("IMainNewIntent.MAIN_TAB_INDEX", 1).navigation()
    }

    override fun appointment_zixun(param: String?, tag: String?) {
        // With no param the screen opens with no extras; otherwise the raw string is passed
        // through, and the destination decides how to parse it.
        if (param.isNullOrEmpty()){
            ARouter.getInstance().build("/confide/appointment").navigation()
        } else {
            ARouter.getInstance().build("/confide/appointment").withString("routerParam", param).navigation()
        }
    }

    override fun article_list(param: String?, tag: String?) {
        ARouter.getInstance().build("/article/list").navigation()
    }

    override fun burry_point(param: String?, tag: String?) {
        // An empty param ends the call silently, so no event is recorded.
        if (param.isNullOrEmpty()) return
        try {
            val jsonObject = JSONObject(param)
            // Navigating to a provider path returns the provider instance instead of starting an
            // activity, which is why the result is cast to YDLRouterBurryPointProvider.
            val provider = ARouter.getInstance().build("/burry/point").navigation() as YDLRouterBurryPointProvider
            // Both keys are required; if either is missing, getString throws a JSONException, the
            // catch below absorbs it, and no event is sent.
            provider.burryPoint(jsonObject.getString("className"), jsonObject.getString("clickName"))
        } catch (e: JSONException) {
        }
    }

    override fun ceshi_detail(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) return
        try {
            val jsonObject = JSONObject(param)
            // For {"id":42} the numeric value is coerced to the string "42" and passed as testId;
            // without an "id" key nothing opens.
            ARouter.getInstance().build("/ceshi/detail").withString("testId", jsonObject.getString("id")).navigation()
        } catch (e: JSONException) {
        }
    }

    override fun ceshi_home(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) {
            ARouter.getInstance().build("/ceshi/home").navigation()
        } else {
            ARouter.getInstance().build("/ceshi/home").withString("routerParam", param).navigation()
        }
    }

    override fun ceshi_list(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) {
            ARouter.getInstance().build("/ceshi/category_list").navigation()
        } else {
            ARouter.getInstance().build("/ceshi/category_list").withString("routerParam", param).navigation()
        }
    }

    override fun chat_private(param: String?, tag: String?) {
        // This route needs a param; without one there is nothing to show, so the call returns.
        if (param.isNullOrEmpty()) return
        ARouter.getInstance().build("/chat/private").withString("routerParam", param).navigation()
    }

    override fun community_answer_detail(param: String?, callback: String) {
        try {
            // An empty param becomes "{}" so parsing succeeds, but getInt then throws for the
            // missing "answerId" and the catch swallows it, so no screen opens.
            val json = JSONObject(if (param.isNullOrEmpty()) "{}" else param)
            val answerId = json.getInt("answerId")
            ARouter.getInstance()
                .build("/dynamic/AnswerDetailActivity")
                .withInt("answerId", answerId)
                .navigation()
        } catch (e: Exception) {
        }
    }

    override fun community_aspiration_detail(param: String?, callback: String) {
        try {
            val json = JSONObject(if (param.isNullOrEmpty()) "{}" else param)
            val voiceId = json.getInt("aspirationId")
            // optBoolean yields false when "toComment" is absent, so the detail screen opens
            // normally.
            val toComment = json.optBoolean("toComment") //是否跳转评论面板
            ARouter.getInstance()
                .build("/dynamic/VoiceDetailActivity")
                .withInt("voiceId", voiceId)
                .withBoolean("toComment", toComment) //是否跳转评论面板
                .navigation()
        } catch (e: Exception) {
        }
    }

    override fun community_aspiration_tab(param: String?, callback: String) {
        try {
            val json = JSONObject(if (param.isNullOrEmpty()) "{}" else param)
            // optInt falls back to 0 when "tab" is absent or not numeric; the main screen receives
            // community=0 plus that tab.
            val tabIndex = json.optInt("tab")
            ARouter.getInstance()
                .build("/main/main")
                .withInt("community",0)
                .withInt("tab", tabIndex)
                .navigation()
        } catch (e: Exception) {
        }
    }

    override fun community_planet_detail(param: String?, callback: String) {
        try {
            val json = JSONObject(if (param.isNullOrEmpty()) "{}" else param)
            val planetId = json.getInt("planetId")
            ARouter.getInstance()
                .build("/dynamic/PlanetDetailActivity")
                .withInt("planetId", planetId)
                .navigation()
        } catch (e: Exception) {
        }
    }

    override fun community_publish_aspiration(param: String?, callback: String) {
        try {
            val json = JSONObject(if (param.isNullOrEmpty()) "{}" else param)
            // optString returns "" for absent keys, so the Bundle always holds strings, empty ones
            // included, and never nulls.
            val topicId = json.optString("topicId")
            val topicTitle = json.optString("topicName")
            val planetId = json.optString("planetId")
            val planetTitle = json.optString("planetName")
            ARouter.getInstance()
                .build("/trend/publish")
                .withBundle("bundle", Bundle().apply {
                    putString("topic_id", topicId)
                    putString("topic_title", topicTitle)
                    putString("planet_id", planetId)
                    putString("planet_title", planetTitle)
                    // The only difference from community_publish_question is this value, 1 here
                    // and 2 there; both open the same "/trend/publish" route.
                    putInt("dynamic_question", 1)
                })
                .navigation()
        } catch (e: Exception) {
        }
    }

    override fun community_publish_question(param: String?, callback: String) {
        try {
            val json = JSONObject(if (param.isNullOrEmpty()) "{}" else param)
            val topicId = json.optString("topicId")
            val topicTitle = json.optString("topicName")
            val planetId = json.optString("planetId")
            val planetTitle = json.optString("planetName")
            ARouter.getInstance()
                .build("/trend/publish")
                .withBundle("bundle", Bundle().apply {
                    putString("topic_id", topicId)
                    putString("topic_title", topicTitle)
                    putString("planet_id", planetId)
                    putString("planet_title", planetTitle)
                    putInt("dynamic_question", 2)
                })
                .navigation()
        } catch (e: Exception) {
        }
    }

    override fun community_qa_tab(param: String?, callback: String) {
        try {
            val json = JSONObject(if (param.isNullOrEmpty()) "{}" else param)
            // The default here is 1, unlike the default of 0 in community_aspiration_tab, and the
            // community flag is 1 instead of 0.
            val tabIndex = json.optInt("tab",1)//默认1
            ARouter.getInstance()
                .build("/main/main")
                .withInt("community",1)
                .withInt("tab", tabIndex)
                .navigation()
        } catch (e: Exception) {
        }
    }

    override fun community_question_detail(param: String?, callback: String) {
        try {
            val json = JSONObject(if (param.isNullOrEmpty()) "{}" else param)
            val questionId = json.getInt("questionId")
            ARouter.getInstance()
                .build("/dynamic/QuestionDetailActivity")
                .withInt("questionId", questionId)
                .navigation()
        } catch (e: Exception) {
        }
    }

    override fun community_topic_detail(param: String?, callback: String) {
        try {
            val json = JSONObject(if (param.isNullOrEmpty()) "{}" else param)
            val topicId = json.getInt("topicId")
            ARouter.getInstance()
                .build("/dynamic/TopicDetailActivity")
                .withInt("topicId", topicId)
                .navigation()
        } catch (e: Exception) {
        }
    }

    override fun confide_expert_detail(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) {
            ARouter.getInstance().build("/confide/expert_detail").navigation()
        } else {
            ARouter.getInstance().build("/confide/expert_detail").withString("routerParam", param).navigation()
        }
    }

    override fun confide_home(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) {
            // No param falls back to the main screen on tab 1.
            main_tab("{'tab':1}", "")
        } else {
            // This is a substring test on the raw text, not a key lookup, so any param mentioning
            // "trackSource" anywhere is parsed as JSON here.
            if (param.contains("trackSource")) {
                val jsonObject = JSONObject(param)
                // Absent keys give "", so the main screen always receives both tracking extras,
                // possibly empty.
                val trackSource = jsonObject.optString("trackSource")
                val trackSourceId = jsonObject.optString("trackSourceId")
                ARouter.getInstance().build("/main/main")
                    .withInt("IMainNewIntent.TAG", 1)
                    .withInt("IMainNewIntent.MAIN_TAB_INDEX", 1)
                    .withString("trackSource", trackSource)
                    .withString("trackSourceId", trackSourceId)
                    .navigation()
            } else {
                // A param without tracking data is forwarded to the expert detail route, the same
                // as qingshu_home does.
                ARouter.getInstance().build("/confide/expert_detail").withString("routerParam", param).navigation()
            }
        }
    }

    override fun consult_list(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) {
            ARouter.getInstance().build("/consult/list").navigation()
        } else {
            ARouter.getInstance().build("/consult/list").withString("routerParam", param).navigation()
        }
    }

    override fun course_home(param: String?, tag: String?) {
        // The param is ignored; the call always switches to tab 3.
        main_tab("{'tab':3}", "")
    }

    override fun course_list(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) {
            ARouter.getInstance().build("/course/list").navigation()
        } else {
            ARouter.getInstance().build("/course/list").withString("routerParam", param).navigation()
        }
    }

    override fun course_play(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) return
        ARouter.getInstance().build("/course/play").withString("routerParam", param).navigation()
    }

    override fun course_search(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) {
            ARouter.getInstance().build("/course/search").navigation()
        } else {
            ARouter.getInstance().build("/course/search").withString("routerParam", param).navigation()
        }
    }

    override fun course_special(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) return
        try {
            val jsonObject = JSONObject(param)
            // For {"id":"7"} the screen opens with special_id "7"; a missing "id" throws, the
            // exception is caught, and nothing opens.
            ARouter.getInstance().build("/course/special").withString("special_id", jsonObject.getString("id")).navigation()
        } catch (e: JSONException) {
        }
    }

    override fun dynamic_community(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) {
            ARouter.getInstance().build("/dynamic/community").navigation()
        } else {
            ARouter.getInstance().build("/dynamic/community").withString("routerParam", param).navigation()
        }
    }

    override fun fm_detail(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) return
        ARouter.getInstance().build("/fm/detail").withString("routerParam", param).navigation()
    }

    override fun fm_list(param: String?, tag: String?) {
        ARouter.getInstance().build("/fm/list").navigation()
    }

    override fun h5(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) return
        // The string goes in as a Serializable extra instead of through withString as the other
        // routes do, so the receiving screen reads it under "routerParam" that way.
        ARouter.getInstance().build("/new_h5/h5").withSerializable("routerParam", param).navigation()
    }

    override fun login_login(param: String?, tag: String?) {
        ARouter.getInstance().build("/login/login").navigation()
    }

    override fun main_consult_list(param: String?, tag: String?) {
        // Tab index 2. Across this class the fixed indices are: main_home 0, confide/qingshu 1,
        // main_consult_list 2, course_home 3, main_messagelist 4.
        main_tab("{'tab':2}", "")
    }

    override fun main_home(param: String?, tag: String?) {
        main_tab("{'tab':0}", "")
    }

    override fun main_messagelist(param: String?, tag: String?) {
        main_tab("{'tab':4}", "")
    }

    override fun main_study(param: String?, tag: String?) {
        ARouter.getInstance().build("/course/study").navigation()
    }

    /**
     * Shared by the tab shortcuts above. The single-quoted JSON they pass, such as "{'tab':3}", is
     * accepted by org.json's lenient parser; getString coerces the number 3 to "3" and toInt
     * restores 3 for MAIN_TAB_INDEX.
     */
    override fun main_tab(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) return
        try {
            val jsonObject = JSONObject(param)
            // A param without a "tab" key throws a JSONException here, which is caught, so no
            // navigation happens.
            val tabIndex = jsonObject.getString("tab")//0,1,2,3,4

            // Guards against an explicitly empty value such as {'tab':''}, which has no index to
            // convert.
            if (TextUtils.isEmpty(tabIndex)) return

            ARouter.getInstance().build("/main/main")
                .withInt("IMainNewIntent.TAG", 1)
                .withInt("IMainNewIntent.MAIN_TAB_INDEX", tabIndex.toInt())
                .navigation()

        } catch (e: JSONException) {
        }
    }

    override fun module_muse(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) return
        ARouter.getInstance().build("/module/muse").withString("routerParam", param).navigation()
    }

    override fun qingshu_home(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) {
            // Behaves exactly like qingshu_list: no param goes to main tab 1, and any param goes
            // to expert detail.
            main_tab("{'tab':1}", "")
        } else {
            ARouter.getInstance().build("/confide/expert_detail").withString("routerParam", param).navigation()
        }
    }

    override fun qingshu_list(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) {
            main_tab("{'tab':1}", "")
        } else {
            ARouter.getInstance().build("/confide/expert_detail").withString("routerParam", param).navigation()
        }
    }

    override fun qingshu_search(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) {
            ARouter.getInstance().build("/confide/search_detail").navigation()
        } else {
            ARouter.getInstance().build("/confide/search_detail").withString("routerParam", param).navigation()
        }
    }

    override fun search_complex(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) {
            ARouter.getInstance().build("/search/complex").navigation()
        } else {
            ARouter.getInstance().build("/search/complex").withString("routerParam", param).navigation()
        }
    }

    override fun setting_chatreply(param: String?, tag: String?) {
        // The second empty check inside the try cannot trigger, because of this early return.
        if (param.isNullOrEmpty()) return
        try {
            val json = JSONObject(if (param.isNullOrEmpty()) "{}" else param)
            val type = json.optString("type")
            if (type.isNullOrEmpty()) return
            // The type becomes the last path segment, e.g. {"type":"auto"} opens
            // "/setting/chatreply/auto", so each type needs its own registered route.
            ARouter.getInstance().build("/setting/chatreply/$type").navigation()
        } catch (e: Exception) {
        }
    }

    override fun topic_detail(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) return
        try {
            val jsonObject = JSONObject(param)
            // Same "id" extraction as course_special, but the value is stored under topic_id.
            ARouter.getInstance().build("/topic/detail").withString("topic_id", jsonObject.getString("id")).navigation()
        } catch (e: JSONException) {
        }
    }

    override fun trends_detail(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) return
        // Like fm_detail and course_play, this route needs a param and forwards it untouched.
        ARouter.getInstance().build("/trends/detail").withString("routerParam", param).navigation()
    }

    override fun user_mine(param: String?, tag: String?) {
        if (param.isNullOrEmpty()) {
            ARouter.getInstance().build("/user/MineActivity").navigation()
        } else {
            ARouter.getInstance().build("/user/MineActivity").withString("routerParam", param).navigation()
        }
    }

    override fun mine_login(param: String?, tag: String?) {
        // Opens "/user/login", a different route from the "/login/login" used by login_login.
        ARouter.getInstance().build("/user/login").navigation()
    }

    override fun mine_redpacket(param: String?,tag: String?) {
        // The param is ignored, and the screen opens with no extras.
        ARouter.getInstance().build("/mine/redpacket").navigation()
    }

    /**
     * The generic counterpart of the named methods: every JSON parameter becomes a String extra
     * and the route comes from RouterParams.newRouterPath(). Passing an activity together with a
     * requestCode other than -1 starts the target for a result.
     */
    fun jumpPage(paramsUrls: RouterParams, activity: Activity? = null, requestCode: Int = -1) {
        val paramsJsonObject = paramsUrls.paramsJsonObject
        val bundle = Bundle()
        // A null paramsJsonObject leaves the Bundle empty. Each value is stringified, so
        // {"id":5,"vip":true} becomes "5" and "true", and a nested object becomes its JSON text.
        paramsJsonObject?.run {
            keys()?.let {
                it
                    .forEach { s ->
                        bundle.putString(s, paramsJsonObject[s].toString())
                    }
            }
        }
        val route: String = paramsUrls.newRouterPath()
        bundle.apply {
            // Both conditions are needed: with the default requestCode of -1, or without an
            // activity, a plain navigation is used and no result is delivered.
            if (activity != null && requestCode != -1) {
                // ARouter paths must start with "/", so a route such as "course/list" is rewritten
                // to "/course/list" before building.
                val listPostCard = if (route.startsWith("/")) ARouter.getInstance()
                    .build(route).with(this) else ARouter.getInstance()
                    .build("/$route").with(this)
                listPostCard.navigation(activity, requestCode)
            } else {
                val listPostCard = if (route.startsWith("/")) ARouter.getInstance()
                    .build(route).with(this) else ARouter.getInstance()
                    .build("/$route").with(this)
                listPostCard.navigation()
            }
        }
    }

}
