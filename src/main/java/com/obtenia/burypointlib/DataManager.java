/*
 * In-memory alias table from tracking id to display name, filled by BuryPointHelper.init. addAll
 * replaces the whole table: a null list leaves it as is, an empty list clears it.
 */
package com.obtenia.burypointlib;

import com.obtenia.burypointlib.http.responseBean.ListBeanResponse;

import java.util.HashMap;
import java.util.List;

public class DataManager {

    private static HashMap data = new HashMap();

    public static void put(String key,String vaule) {
        data.put(key, vaule);
    }

    public static String getValue(String key) {
        return (String)data.get(key);
    }

    public static void addAll(List<ListBeanResponse> dataList) {
        if(dataList==null) return;
        data.clear();
        for(ListBeanResponse datum:dataList) {
            data.put(datum.getMdId(),datum.getMaidianName());
        }
    }
}
