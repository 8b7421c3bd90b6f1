package com.obtenia.burypointlib.http;

/**
 * 请求接口基本url以及url方法已经参数
 */
public class ApiContants {

    /**
     * 基本请求url，上http开头
     */
    public static final String baseUrl = "https://api.sample.example/api/";

    /**
     * 测试地址
     */
    public static final String baseUrlTest = "https://testapi.sample.example/api/";


    /**
     * 埋点检测接口
     */
    public static String accountCheck = "advertise/notrace/isHasPermission";

    /**
     * 获取指定别名埋点
     */
    public static String getSpecifyList = "advertise/notrace/getSpecifyList";

    /**
     * 更新埋点别名
     */
    public static String updateAlis = "advertise/notrace/addOrUpdate";

    
}
