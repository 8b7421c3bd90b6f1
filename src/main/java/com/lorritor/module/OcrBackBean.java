/*
 * Carries the ID card back photo and its original, SDK capture time, failure count (default 0) and
 * extension info.
 */
package com.lorritor.module;

public class OcrBackBean extends BaseBean {


    public static class OcrBackBody {

        public String idcard_back_photo;  //身份证背面
        public String idcard_back_original_photo; //身份证背面原图
        public String sdk_expend_time; //SDK拍摄过程耗时
        public int sdk_fail_times; //SDK拍摄失败次数
        public String extension_info;

    }

    public OcrBackBody body = new OcrBackBody();

}
