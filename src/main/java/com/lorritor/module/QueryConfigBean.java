/*
 * Carries a config key, model, level and extension info, all strings, in a body created up front.
 */
package com.lorritor.module;

public class QueryConfigBean extends BaseBean {

    public static class QueryConfigBody {
        public String config_key;
        public String model;
        public String level;
        public String extension_info;

    }

    public QueryConfigBody body = new QueryConfigBody();


}
