/*
 * Holds CUSTOMSERVICE_ID as a compile-time String constant, so callers compare against one shared
 * value.
 */
package com.jalvitra.im_base.business;

public class SessionConfig {

    public static final String CUSTOMSERVICE_ID = "17";
}
