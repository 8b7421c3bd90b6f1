package renrotec.message

import com.lzf.easyfloat.EasyFloat

/** Hides the page widget float shown under the given tag; pages without one pass null. */
object FloatWindowManager {
    @JvmStatic
    fun hideFloatWindow(tag: String?) {
        if (tag != null) EasyFloat.hideAppFloat(null, tag)
    }
}
