/*
 * Holds the JSON payload of a doctor introduction card message and exposes its fields as typed
 * read-only properties. parseData stores the received object by reference, and packData hands that
 * same object back, or a new empty one if nothing was parsed, so serializing returns the payload
 * unchanged. Every getter reads from the stored object on each call. When no payload has been
 * parsed, each getter falls back to null, empty text, an empty list or zeros.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.alibaba.fastjson.JSONObject

//医生咨询介绍页
class CustomAttachDoctorIntroCard : CustomAttachment(101) {
    /**
     * Null until parseData runs; every getter checks it first.
     */
    private var data: JSONObject? = null

    override fun parseData(data: JSONObject) {
        this.data = data
    }

    override fun packData(): JSONObject = data ?: JSONObject()

    /**
     * fastjson's getIntValue yields 0 for a missing key, so this is null only before parseData,
     * never for an absent field.
     */
    val confidedId: Int?
        get() = data?.getIntValue("confidedId")


    val doctorAvatar: String?
        get() = data?.getString("head")

    val name: String
        get() = data?.getString("name") ?: ""

    /**
     * Like confidedId, a missing key reads as 0L rather than null.
     */
    val doctorUid: Long?
        get() = data?.getLongValue("doctorUid")

    val score: String?
        get() = data?.getString("score")

    val city: String
        get() = data?.getString("city") ?: ""

    val titles: List<String>
        get() {
            val json = data ?: return listOf()
            val jsonArray = json.getJSONArray("qualifications") ?: return listOf()
            // Each array element is converted with toString, so a numeric entry such as 3 becomes
            // "3". A missing array or missing payload gives an empty list. The other list getters
            // below follow the same pattern with their own keys.
            return jsonArray.mapTo(ArrayList(10)) { it.toString() }
        }

    val style: List<String>
        get() {
            val json = data ?: return listOf()
            val jsonArray = json.getJSONArray("consultStyle") ?: return listOf()
            return jsonArray.mapTo(ArrayList(10)) { it.toString() }

        }

    val way: List<String>
        get() {
            val json = data ?: return listOf()
            val jsonArray = json.getJSONArray("productSpecs") ?: return listOf()
            return jsonArray.mapTo(ArrayList(10)) { it.toString() }
        }

    /**
     * Combines up to two entries, school first and education second, skipping any that are null or
     * empty; for example school "X" with education "" gives ["X"].
     */
    val school: List<String>
        get() {
            if (data == null) return listOf()
            val school = ArrayList<String>()
            val school1 = data?.getString("school")
            if (!school1.isNullOrEmpty()) {
                school.add(school1!!)
            }
            val school2 = data?.getString("education")
            if (!school2.isNullOrEmpty()) {
                school.add(school2!!)
            }

            return school
        }


    val people: List<String>
        get() {
            val json = data ?: return listOf()
            val jsonArray = json.getJSONArray("goodAtPeople") ?: return listOf()
            return jsonArray.mapTo(ArrayList(10)) { it.toString() }
        }

    val domain: List<String>
        get() {
            val json = data ?: return listOf()
            val jsonArray = json.getJSONArray("goodAtDirection") ?: return listOf()
            return jsonArray.mapTo(ArrayList(10)) { it.toString() }
        }

    val faction: List<String>
        get() {
            val json = data ?: return listOf()
            val jsonArray = json.getJSONArray("consultFaction") ?: return listOf()
            return jsonArray.mapTo(ArrayList(10)) { it.toString() }
        }

    val jobTitles: List<String>
        get() {
            val json = data ?: return listOf()
            val jsonArray = json.getJSONArray("jobTitles") ?: return listOf()
            return jsonArray.mapTo(ArrayList<String>(10)) { it.toString() }
        }

    // [workYears]从业时间
    // [helpLong]帮助咨询者超过
    // [evaluateNum]评价总次数
    val num: IntArray
        get() {
            // The order is fixed as workYears, helpLong, evaluateNum, and missing keys read as 0,
            // so the array always has three elements.
            val json = data ?: return intArrayOf(0, 0, 0)
            val workYears = json.getIntValue("workYears")
            val helpLong = json.getIntValue("helpLong")
            val evaluateNum = json.getIntValue("evaluateNum")
            return intArrayOf(workYears, helpLong, evaluateNum)
        }

    //疗愈标签
    val listenSpecialTags: List<String>
        get() {
            val json = data ?: return listOf()
            val jsonArray = json.getJSONArray("listenSpecialTags") ?: return listOf()
            return jsonArray.mapTo(ArrayList(10)) { it.toString() }
        }

    //疗愈介绍
    val listenDesc: String?
        get() {
            val json = data ?: return null
            return json.getString("listenDesc")
        }
    //    "listenService": true,(是否有真人疗愈)
    val listenService: Boolean?
        get() {
            val json = data ?: return null
            return json.getBooleanValue("listenService")
        }
    //    "listenServiceNum": 3,真人疗愈数量
    val listenServiceNum: Int?
        get() {
            val json = data ?: return null
            return json.getIntValue("listenServiceNum")
        }
    //    "listenConnectRate" : "95%", 接通率
    val listenConnectRate: String?
        get() {
            val json = data ?: return null
            return json.getString("listenConnectRate")
        }
    //    "consultService": true, (是否有咨询服务)
    val consultService: Boolean?
        get() {
            val json = data ?: return null
            return json.getBooleanValue("consultService")
        }
    //    "repurchaseCustomers": 43, 复购客户数
    val repurchaseCustomers: Int?
        get() {
            val json = data ?: return null
            return json.getIntValue("repurchaseCustomers")
        }
    //    "listenTheoryServiceLesson": 3, 真人疗愈理论课服务数
    val listenTheoryServiceLesson: Int?
        get() {
            val json = data ?: return null
            return json.getIntValue("listenTheoryServiceLesson")
        }
}
