/*
 * Wraps one ID card photo string in a body created up front.
 */
package com.lorritor.module;

public class QualityRequestBean extends BaseBean {

     public static class QualityRequestBody {
         public String idcard_photo; //身份证照片
    }

     public QualityRequestBody body = new QualityRequestBody();
}
