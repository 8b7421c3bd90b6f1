/*
 * Static helpers that convert objects to and from JSON through one shared Gson instance.
 */
package analytics

import com.google.gson.Gson

class GsonUtils {

    companion object {

        private val gson: Gson = Gson()

        @JvmStatic
        fun <T> fromJson(json: String, clazz: Class<T>): T {
            return gson.fromJson(json, clazz)
        }

        @JvmStatic
        fun toJson(any: Any): String {
            return gson.toJson(any)
        }
    }
}
