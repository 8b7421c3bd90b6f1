/*
 * Holds one notification entry: create time, type and type title, id, image link, read flag,
 * target link, two relation ids, content, and age and gender as text. Private fields go through
 * getter/setter pairs that do plain assignment. isJumpLink and share are public and are read or
 * written directly. toString gives a debug view of part of this state.
 */
package app.model;

import com.welreno.zj.android.h5.ShareDataH5;

public class NotificationItem {

    private String create_time;

    public void setId(int id) {
        this.id = id;
    }

    private String type;
    private int id;
    private String image_url;
    private int is_read;

    public String getType_title() {
        return type_title;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    private String type_title;
    private String link;
    private String relation_id;
    private String relation_id2;
    private String content;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    private String age;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    private String gender;

    public String getRelation_id2() {
        return relation_id2;
    }

    public void setRelation_id2(String relation_id2) {
        this.relation_id2 = relation_id2;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setRelation_id(String relation_id) {
        this.relation_id = relation_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIs_read() {
        return is_read;
    }

    public String getLink() {
        return link;
    }

    public String getRelation_id() {
        return relation_id;
    }

    /**
     * Output starts with the label DataBean and lists only content, create_time, id, image_url,
     * is_read, link, relation_id and type. type_title, relation_id2, age, gender, isJumpLink and
     * share are left out, so log lines won't show them. A null string prints inside the quotes,
     * for example content='null'.
     */
    @Override
    public String toString() {
        return "DataBean{" +
                "content='" + content + '\'' +
                ", create_time='" + create_time + '\'' +
                ", id=" + id +
                ", image_url='" + image_url + '\'' +
                ", is_read=" + is_read +
                ", link='" + link + '\'' +
                ", relation_id='" + relation_id + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * Defaults to false; no method in this class sets it.
     */
    public boolean isJumpLink;

    /**
     * Starts null until a caller assigns it.
     */
    public ShareDataH5 share;
}
