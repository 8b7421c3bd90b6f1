/*
 * String keys for the publish page, held as compile-time constants.
 */
package app.publish

/**
 * 发布页相关的常量。
 */
object PublishKeys {
    const val PUBLISH_GOOD_CATEGORY_LIST = "publish_page"

    const val PUBLISH_GOOD_SERVICE_MANAGER = "publish_good_service_manager"
}
