package com.lorritor.module;

import auth.flow.AuthController;

/**
 * Base of the request beans sent to the recognition service; each subclass carries its fields in
 * its own body. The header names the flow the request belongs to, as the photo uploads' header does:
 * the signed order and the session the front side's reply gave.
 */
public class BaseBean {
    public static class Header {
        public String sign_time = AuthController.SIGN_TIME;
        public String sign = AuthController.SIGN;
        public String partner_order_id = AuthController.PARTNER_ORDER_NUMBER;
        public String session_id = AuthController.PACKAGE_SESSION_ID;
        public String notify_url = AuthController.URL_NOTIFY;
    }

    public Header header = new Header();
}
