package com.lorritor.module;

/**
 * The name and number the user confirmed, sent to the service.
 */
public class ConfirmBean extends BaseBean {
    public static class ConfirmBody {
        public String id_name;
        public String id_number;
    }

    public ConfirmBody body = new ConfirmBody();
}
