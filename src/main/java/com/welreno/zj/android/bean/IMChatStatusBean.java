/*
 * Wraps one int chat-online flag; the field is package-private, so code in the same package can
 * also reach it directly.
 */
package com.welreno.zj.android.bean;

public class IMChatStatusBean {
    int is_chat_online;

    public void setIs_chat_online(int is_chat_online) {
        this.is_chat_online = is_chat_online;
    }

    public int getIs_chat_online() {
        return is_chat_online;
    }
}
