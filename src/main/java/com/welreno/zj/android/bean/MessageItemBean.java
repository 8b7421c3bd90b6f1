package com.welreno.zj.android.bean;

/**
 * One row of the message list: a chat (toUid set; chat_type "1" one-to-one, "2" team with doctor_id
 * as the team) or a notice (no toUid; type 1 notice, 13 system message with url). num is the unread
 * count and is_top "1" when pinned. A chat of the private-chat page has its category as type (1 client with
 * an order, 2 group, 3 visitor, 4 visitor asking for a consultation) and the client's consultation progress.
 */
public class MessageItemBean {
    private String toUid;
    private String toName;
    private String head;
    private int type;
    private String title;
    private String url;
    private String chat_type;
    private String doctor_id;
    private String is_top;
    private String time;
    private String content;
    private String num;
    private int is_read;
    private String progress;

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChat_type() {
        return chat_type;
    }

    public void setChat_type(String chat_type) {
        this.chat_type = chat_type;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getProgress() {
        return progress;
    }
}
