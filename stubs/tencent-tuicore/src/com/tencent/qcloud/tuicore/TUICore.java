// Stand-in for Tencent TUICore (vendor UI kit core; not served): object factories of other TUI components. No
// component registers a factory in this app, so there is no object to create.
package com.tencent.qcloud.tuicore;

import java.util.Map;

public class TUICore {
    public static Object createObject(String objectFactoryName, String objectName, Map<String, Object> param) {
        return null;
    }
}
