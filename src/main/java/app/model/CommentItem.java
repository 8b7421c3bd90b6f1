/*
 * Holds one comment as public fields that callers may read or assign directly, as well as through
 * the constructors.
 */
package app.model;

/**
 * 通用评论模型
 */

public class CommentItem {
    public int id;
    public String name;
    public String content;
    public String header;
    public String to_name;
    public String to_content;
    public String time_str;
    public int to_id;
    public int to_uid;
    public String ipProvince;
    public int gender;
    public int user_type;
    public int is_zan;
    public int uid;

    /**
     * Leaves every field at its default, 0 or null, for callers that fill fields one by one.
     */
    public CommentItem() { }

    /**
     * Sets ten fields, mapping userType to user_type and isZan to is_zan; to_id, to_uid,
     * ipProvince and uid are not parameters and stay 0 or null.
     */
    public CommentItem(int id, String name, String content, String header, String to_name, String to_content, String time_str, int gender,
                       int userType, int isZan) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.header = header;
        this.to_name = to_name;
        this.to_content = to_content;
        this.time_str = time_str;
        this.gender = gender;
        this.user_type = userType;
        this.is_zan = isZan;
    }
}
