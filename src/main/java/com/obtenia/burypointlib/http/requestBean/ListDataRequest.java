package com.obtenia.burypointlib.http.requestBean;

/**
 * 获取列表数据请求
 */
public class ListDataRequest extends BaseRequest {
}
