/*
 * Carries one chat message or conversation entry as plain state: text, avatar, link, receiver name
 * and id, time text, title and several flags. Every field except noReadAtContent is private and
 * reached through a getter/setter pair, and no accessor derives or checks a value. Most strings
 * start as null, but is_top, chat_type and doctor_id start as empty strings, so reading them
 * before a setter runs gives "" rather than null.
 */
package app.model;

public class ChatMessage {
    private String content;
    private String head;
    private String url;
    private int type;
    private String time;
    private String title;
    private String toName;
    private String toUid;

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    /**
     * An int that reads 0 until setIs_read runs; its accessors above can use it even though it is
     * declared later.
     */
    private int is_read;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    private String num;
    //咨询内容是否置顶
    private String is_top = "";
    private String chat_type= "";
    private String doctor_id= "";

    public String getChat_type() {
        return chat_type;
    }

    public void setChat_type(String chat_type) {
        this.chat_type = chat_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }
    /**
     * Public and outside the accessor pattern. It starts null, and no method in this class reads
     * or writes it, so callers assign and read it directly.
     */
    public String noReadAtContent;
}
