/*
 * Holds fixed English error messages for an overlay window feature. They cover a missing overlay
 * permission, a missing layout, use before initialization, a repeated tag, a non-Activity context
 * and no current Activity. As const vals they are inlined at each use.
 */
package renrotec.message

object ErrorMessages {
    /**
     * 请求权限报错信息
     */
    const val NO_PERMISSION = "No permission exception. You need to turn on overlay permissions."

    /**
     * 请配置浮窗布局错误信息
     */
    const val NO_LAYOUT = "No layout exception. You need to set up the layout file."

    /**
     * 浮窗未初始化错误信息
     */
    const val NOT_INITIALIZED = "Uninitialized exception. You need to initialize in the application."

    /**
     * Tag有误错误信息
     */
    const val BAD_TAG = "Tag exception. You need to set different RenroTec tag."

    /**
     * 需要activity类型context错误信息
     */
    const val ACTIVITY_CONTEXT_REQUIRED = "Context exception. Activity float need to pass in a activity context."

    /**
     * 请求权限需要activity类型context错误信息
     */
    const val PERMISSION_CONTEXT_REQUIRED = "Context exception. Request Permission need to pass in a activity context."

    /**
     * 当前没有activity信息
     */
    const val ACTIVITY_NULL = "Activity is null."
}
