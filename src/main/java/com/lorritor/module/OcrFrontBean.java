/*
 * Carries the portrait-side and front ID card photos plus the front original, SDK capture time,
 * failure count, a hide-sensitive flag and extension info, all in a body created up front.
 */
package com.lorritor.module;

public class OcrFrontBean extends BaseBean {

     public static class OcrFrontBody {

        public String idcard_portrait_photo;//二代证人像面
        public String idcard_front_photo;//身份证正面
        public String sdk_expend_time; // SDK拍摄过程耗时
        public int sdk_fail_times; //SDK拍摄失败次数
        public String hide_sensitive; //身份证图片是否隐藏敏感信息
        public String extension_info;
        public String idcard_front_original_photo;

    }

   public OcrFrontBody body = new OcrFrontBody();




}
