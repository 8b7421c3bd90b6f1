/*
 * Two top-level route-name strings that callers must match by exact value.
 */
package com.welreno.zj.android.activity.flutterroute

const val PUBLISH_GOOD_CATEGORY_LIST = "publish_page"
const val PUBLISH_GOOD_SERVICE_MANAGER = "publish_good_service_manager"
