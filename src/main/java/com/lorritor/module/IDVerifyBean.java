/*
 * Carries a name, ID number, check type and extension info in a body that the constructor creates,
 * so body starts non-null.
 */
package com.lorritor.module;

public class IDVerifyBean extends BaseBean {

     public static class IDVerifyBody {
        public String id_name;
        public String id_number;
        public String verify_type;//核查类型
        public String extension_info;
    }

    public IDVerifyBody body;

    public final String NEED = "1";
    public final String NO_NEED = "0";

    public IDVerifyBean() {
        body = new IDVerifyBody();
    }
}
